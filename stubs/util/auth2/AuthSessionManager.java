// Stand-in for the token SDK's session manager (util.auth2.AuthSessionManager), the outer class of the decompiled
// AuthSessionManager$1: the accessors that class calls; they do nothing.
package util.auth2;

import util.auth.model.AuthResponseBase;
import util.client.AuthResultListener;

public class AuthSessionManager {
    static String access$2400(AuthSessionManager manager) { return null; }
    static void access$2600(AuthSessionManager manager, AuthResultListener sink, AuthResponseBase response) {}
}
