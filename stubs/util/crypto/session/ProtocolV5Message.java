// Stand-in for the token SDK's protocol v5 message factory (util.crypto.session.ProtocolV5Message), made by ProtocolFactory.
package util.crypto.session;

import util.data.StringValue;
import util.random.RandomGenerator;
import util.transport.Credentials;

public class ProtocolV5Message extends MessageFactory {
    public ProtocolV5Message(Credentials credentials, String input) {}
    @Override public KeyBundle newKeyBundle(StringValue plaintext, String authCode, byte[] salt, byte[] iv, RandomGenerator random) { return null; }
    @Override public AuthResult process(KeyBundle keyBundle, ProvisioningRequest request) { return null; }
}
