// Stand-in for the token SDK's protocol v1/v2 message factory (util.crypto.session.Handshake), made by ProtocolFactory.
package util.crypto.session;

import util.data.StringValue;
import util.random.RandomGenerator;

public class Handshake extends MessageFactory {
    public Handshake(int protocolVersion) {}
    public static byte defaultType() { return 0; }
    @Override public KeyBundle newKeyBundle(StringValue plaintext, String authCode, byte[] salt, byte[] iv, RandomGenerator random) { return null; }
    @Override public AuthResult process(KeyBundle keyBundle, ProvisioningRequest request) { return null; }
}
