// Stand-in for the token SDK's dispatch condition (util.auth.mpm.condition.Condition): the member its callers use.
package util.auth.mpm.condition;

import util.auth.api.AuthHandler;

public class Condition {
    public AuthHandler getHandler() { return null; }
}
