// Stand-in for the token SDK's key channel factory (util.auth.config3.Channels): the calls its caller makes; they open nothing.
package util.auth.config3;

import java.security.PublicKey;

import util.session.codec.CipherKey;
import util.session.codec.KeyIvProvider;
import util.session.codec.KeyProvider;

public final class Channels {
    public static KeyIvProvider open(CipherKey key, PublicKey publicKey, String publicKeyText, byte[] processId) { return null; }
    public static CipherKey key(int type) { return null; }
    public static KeyProvider provider(byte[] hardwareSeed, CipherKey key) { return null; }
}
