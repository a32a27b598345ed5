// Stand-in for the token SDK's provisioning protocol versions (util.protocol.AuthProtocol): the constant and getter its caller uses.
package util.protocol;

public enum AuthProtocol {
    PROVISIONING_PROTOCOL_V1;

    public int getVersion() { return 0; }
}
