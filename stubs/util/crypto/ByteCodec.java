// Stand-in for the token SDK's keyed byte transforms (util.crypto.ByteCodec), called by crypto.CbcCipher, crypto.engine.CipherWrapper and device.id.SecureFileStore.
package util.crypto;

public final class ByteCodec {
    public static byte[] encode(Object encryptor, byte[] key, byte[] data) { return null; }
    public static byte[] apply(byte[] data, byte[] key, byte[] output) { return null; }
    public static byte[] compute(String algorithm, byte[] data, int offset, int length) { return null; }
}
