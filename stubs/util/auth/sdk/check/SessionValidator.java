// Stand-in for the token SDK's session check (util.auth.sdk.check.SessionValidator) that auth/client/AuthCodeClient calls; it checks nothing.
package util.auth.sdk.check;

import util.session.AuthSession;

public final class SessionValidator {
    public static void validate(AuthSession session, Object context) {}
}
