// Stand-in for the token SDK's EMV QR tree rule (util.rules.impl.ConfigRule): the member its implementers use.
package util.rules.impl;

import java.util.SortedMap;

import util.auth.result.AuthException;
import util.auth.tree.ConfigNode;

public interface ConfigRule {
    void apply(SortedMap<Integer, ConfigNode> config) throws AuthException;
}
