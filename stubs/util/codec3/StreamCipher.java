// Stand-in for the token SDK's stream encoder interface (util.codec3.StreamCipher), used by codec3.Base64Codec.
package util.codec3;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamCipher {
    int encrypt(byte[] data, int offset, int length, OutputStream out) throws IOException;
    int decrypt(byte[] data, int offset, int length, OutputStream out) throws IOException;
}
