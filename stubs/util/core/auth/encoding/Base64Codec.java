// Stand-in for the token SDK's Base64 helpers (util.core.auth.encoding.Base64Codec): the calls its caller makes; they decode nothing.
package util.core.auth.encoding;

public final class Base64Codec {
    public static byte[] unwrap(byte[] data) { return data; }
    public static byte[] decode(byte[] data) { return data; }
}
