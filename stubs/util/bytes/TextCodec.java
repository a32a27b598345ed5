// Stand-in for the token SDK's string helpers (util.bytes.TextCodec), called by codec3.StringDecoder and crypto5.CurveRegistry.
package util.bytes;

public final class TextCodec {
    public static String decode(byte[] bytes) { return null; }
    public static String normalize(String text) { return text; }
}
