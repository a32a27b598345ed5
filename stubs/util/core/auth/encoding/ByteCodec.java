// Stand-in for the token SDK's byte decoder (util.core.auth.encoding.ByteCodec): the call its caller makes; it decodes nothing.
package util.core.auth.encoding;

public final class ByteCodec {
    public static byte[] decode(byte[] data) { return data; }
}
