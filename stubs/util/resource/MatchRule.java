// Stand-in for the token SDK's EMV QR matching rule (util.resource.MatchRule): the constructor its caller uses; it checks nothing.
package util.resource;

import util.auth.tree.ConfigNode;

public class MatchRule implements Rule {
    public MatchRule(int first, int second) {}

    @Override public void validate(ConfigNode node) {}
}
