// Stand-in for the token SDK's provisioning message base (util.crypto.session.AuthResult), extended by ProvisioningMessage.
package util.crypto.session;

public class AuthResult {
    public AuthResult(int version, byte messageType, int authMode, int salt, int iv, byte[] messageBuffer, byte[] keyBuffer) {}
}
