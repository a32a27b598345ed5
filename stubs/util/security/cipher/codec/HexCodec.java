// Stand-in for the token SDK's byte helpers (util.security.cipher.codec.HexCodec), called by handshake.SrpHandshake.
package util.security.cipher.codec;

public final class HexCodec {
    public static byte[] digest(byte[] data) { return null; }
    public static String toHex(byte[] data) { return null; }
    public static void wipe(byte[] data) {}
    public static byte[] padTo(byte[] data, int length) { return data; }
    public static byte[] xor(byte[] a, byte[] b) { return null; }
}
