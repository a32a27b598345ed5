// Stand-in for the token SDK's OTP engine (util.auth.sdk.engine.AuthEngine), the bridge session auth/client/AuthCodeClient makes; it holds nothing.
package util.auth.sdk.engine;

import util.api.AuthConfig;
import util.app.auth.bridge.BridgeSession;

public class AuthEngine extends BridgeSession {
    public AuthEngine(Object context, AuthConfig config, String algorithm, int digits, int period,
            byte[] seed, String issuer, String account, Byte version) {}
}
