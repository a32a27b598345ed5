// Stand-in for the token SDK's locked-session failure (util.a.y.k.SessionLockedException): the constructor its callers use.
package util.a.y.k;

import util.errors.AuthDenied;

public class SessionLockedException extends AuthDenied {
    public SessionLockedException(String message) { super(message); }
}
