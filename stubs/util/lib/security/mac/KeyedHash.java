// Stand-in for the token SDK's keyed-hash MAC (util.lib.security.mac.KeyedHash), used by codec2.Hasher.
package util.lib.security.mac;

import util.lib.security.digest.HashFunction;
import util.lib.security.keys.ByteKey;

public class KeyedHash {
    public KeyedHash(HashFunction hash) {}
    public void init(ByteKey key) {}
    public void update(byte[] in, int offset, int length) {}
    public int finish(byte[] out, int offset) { return 0; }
}
