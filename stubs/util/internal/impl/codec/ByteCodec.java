// Stand-in for the token SDK's text-to-bytes decoder (util.internal.impl.codec.ByteCodec): the call its caller makes; it decodes nothing.
package util.internal.impl.codec;

public final class ByteCodec {
    public static byte[] decode(String text) { return null; }
}
