// Stand-in for the token SDK's key bytes parameter (util.lib.security.keys.ByteKey), made by codec2.Hasher.
package util.lib.security.keys;

public class ByteKey {
    public ByteKey(byte[] key, int offset, int length) {}
}
