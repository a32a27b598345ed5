// Stand-in for the token SDK's biometric session (util.core.auth.session.AuthSession): the members its caller uses; it holds nothing.
package util.core.auth.session;

public class AuthSession {
    public AuthSession(String uuid) {}

    public void setKey(byte[] key) {}
}
