// Stand-in for the token SDK's configuration tree builder (util.auth.tree.NodeBuilder): the call util.auth.session4.AuthDecoder makes; it builds nothing.
package util.auth.tree;

import java.util.SortedMap;

import util.auth.session4.AuthProvider;

public class NodeBuilder {
    public NodeBuilder(AuthProvider provider) {}

    public SortedMap<Integer, ConfigNode> buildNodes(Object plan) { return null; }
}
