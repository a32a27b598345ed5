// Stand-in for the token SDK's byte/text encoder (util.codec3.ByteStreamCodec), used by codec3.StringDecoder.
package util.codec3;

import java.io.IOException;
import java.io.OutputStream;

public class ByteStreamCodec {
    public byte[] encode(String text, int offset, int length) { return null; }
    public int write(byte[] data, int offset, int length, OutputStream out) throws IOException { return 0; }
}
