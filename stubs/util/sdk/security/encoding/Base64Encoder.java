// Stand-in for the token SDK's Base64 encoder (util.sdk.security.encoding.Base64Encoder), called by device.id.SecureFileStore.
package util.sdk.security.encoding;

public final class Base64Encoder {
    public static String encode(byte[] data) { return null; }
}
