// Stand-in for the token SDK's provisioning protocol versions (util.session.AuthProtocol), read by crypto.session.ProvisioningMessage and CipherSession.
package util.session;

public enum AuthProtocol {
    PROVISIONING_PROTOCOL_V3;

    public int getVersion() { return 0; }
}
