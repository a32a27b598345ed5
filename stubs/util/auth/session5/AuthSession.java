// Stand-in for the token SDK's client authentication session (util.auth.session5.AuthSession): the constructors and members its callers use.
package util.auth.session5;

import util.auth.client.model.SessionConfig;

public class AuthSession {
    AuthSession(AuthMode mode, SessionConfig session, byte[] secret) {}
    AuthSession(AuthMode mode, SessionConfig session) {}

    public void setCodec(Object codec) {}
    public long getSessionId() { return 0; }
    public void setHeader(Object header) {}
}
