// Stand-in for the token SDK's native session base (util.auth.bridge.AuthClient2): the constructor its subclasses use.
package util.auth.bridge;

import util.app.auth.bridge.BridgeSession;

public class AuthClient2 {
    public AuthClient2(BridgeSession session) {}
}
