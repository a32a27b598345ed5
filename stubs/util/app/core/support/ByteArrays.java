// Stand-in for the token SDK's byte-array helpers (util.app.core.support.ByteArrays): the calls its caller makes; they do nothing.
package util.app.core.support;

public final class ByteArrays {
    public static byte[] fromString(String text) { return null; }
    public static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {}
}
