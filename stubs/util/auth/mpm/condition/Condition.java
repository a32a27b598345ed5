// Stand-in for the token SDK's dispatch condition (util.auth.mpm.condition.Condition): the members its callers use.
package util.auth.mpm.condition;

import java.util.List;

import util.auth.api.AuthHandler;

public class Condition {
    public AuthHandler getHandler() { return null; }

    public boolean isMet() { return false; }

    public List<Condition> getConditions() { return null; }
}
