// Stand-in for the token SDK's per-tag dispatch conditions (util.auth.mpm.condition.MatchRules): the lookup util.auth.session4.AuthProvider makes.
package util.auth.mpm.condition;

import java.util.List;

import util.auth.session4.AuthProvider;

public final class MatchRules {
    public static List<Condition> conditionsFor(AuthProvider provider) { return null; }
}
