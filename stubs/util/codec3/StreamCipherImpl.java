// Stand-in for the token SDK's stream encoder (util.codec3.StreamCipherImpl), made by codec3.Base64Codec.
package util.codec3;

import java.io.OutputStream;

public class StreamCipherImpl implements StreamCipher {
    @Override public int encrypt(byte[] data, int offset, int length, OutputStream out) { return 0; }
    @Override public int decrypt(byte[] data, int offset, int length, OutputStream out) { return 0; }
}
