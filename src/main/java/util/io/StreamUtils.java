/*
 * Blocking stream helpers: copy and readAll move data through a 4096-byte buffer until read
 * returns a negative count, and readFully loops because one read may return fewer bytes than
 * asked.
 */
package util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

	private static int bufferSize = 4096;

	public static int readFully(InputStream is, byte buf[]) throws IOException {
		return readFully(is, buf, 0, buf.length);
	}

	public static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StreamUtils.copy(is, baos);
		return baos.toByteArray();
	}

	public static void copy(InputStream is, OutputStream os) throws IOException {
		byte buf[] = new byte[bufferSize];
		int num;
		// Stops only at end of stream and closes neither stream.
		while ((num = is.read(buf, 0, buf.length)) >= 0) {
			os.write(buf, 0, num);
		}
	}

	public static int readFully(InputStream is, byte buf[], int off, int len)
			throws IOException {
		int ofs = 0;
		// Returns the count actually read, which falls below len only when the stream ends first.
		while (ofs < len) {
			int num = is.read(buf, off + ofs, len - ofs);
			if (num < 0) {
				break;
			}
			ofs += num;
		}
		return ofs;
	}
}
