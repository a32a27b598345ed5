// Stand-in for the token SDK's hash helper (util.security.cipher.codec.MacHelper), called by handshake.SrpHandshake.
package util.security.cipher.codec;

public final class MacHelper {
    public static byte[] compute(byte[] data) { return null; }
}
