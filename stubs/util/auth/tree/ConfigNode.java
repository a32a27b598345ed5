// Stand-in for the token SDK's configuration tree node (util.auth.tree.ConfigNode): the members its callers use,
// under both names they call them by; it holds nothing.
package util.auth.tree;

import java.util.Map;
import java.util.SortedMap;

public class ConfigNode {
    public int getName() { return 0; }
    public int valueOf() { return 0; }
    public byte getTag() { return 0; }
    public String getValue() { return null; }
    public String AuthResultCode() { return null; }
    public String getText() { return null; }
    public SortedMap<Integer, ConfigNode> getChildren() { return null; }
    public SortedMap<Integer, ConfigNode> AuthMode() { return null; }
    public Map<String, String> getAttributes() { return null; }
}
