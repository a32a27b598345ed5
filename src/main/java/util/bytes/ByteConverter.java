/*
 * Static helpers that pack and unpack ints and longs in byte arrays in big- and little-endian
 * order, singly or in runs. Long conversions are built from two int conversions, and the run
 * methods advance the byte offset by 4 or 8 per element. No method checks bounds, so a short array
 * raises ArrayIndexOutOfBoundsException. readInts decodes little-endian, while readLongs decodes
 * big-endian.
 */
package util.bytes;

public abstract class ByteConverter {

	public static int readIntBE(byte[] data, int offset) {
		// The top byte is left unmasked because shifting it by 24 drops its sign-extended bits;
		// the other bytes are masked with 0xff so negative values set no high bits.
		return (data[offset] << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	public static void readInts(byte[] src, int srcOffset, int[] dst, int dstOffset,
			int cnt) {
		for (int i = 0; i < cnt; i++) {
			dst[dstOffset] = readIntLE(src, srcOffset);
			srcOffset += 4;
			dstOffset++;
		}
	}

	public static long readLongLE(byte[] data, int offset) {
		// Masking each half with 0xffffffffL keeps the low int's sign bit from filling the upper
		// 32 bits.
		return readIntLE(data, offset) & 0xffffffffL
				| (readIntLE(data, offset + 4) & 0xffffffffL) << 32;
	}

	public static int readIntLE(byte[] data, int offset) {
		return data[offset] & 0xff | ((data[offset + 1] & 0xff) << 8)
				| ((data[offset + 2] & 0xff) << 16)
				| (data[offset + 3] << 24);
	}

	public static void writeIntBE(int v, byte[] data, int offset) {
		data[offset] = (byte) (v >>> 24);
		data[offset + 1] = (byte) (v >>> 16);
		data[offset + 2] = (byte) (v >>> 8);
		data[offset + 3] = (byte) v;
	}

	public static void readLongs(byte[] data, int offset, long[] v, int volset, int cnt) {
		for (int i = 0; i < cnt; i++) {
			v[volset] = readLongBE(data, offset);
			offset += 8;
			volset++;
		}
	}

	public static void writeIntLE(int v, byte[] data, int offset) {
		data[offset] = (byte) v;
		data[offset + 1] = (byte) (v >>> 8);
		data[offset + 2] = (byte) (v >>> 16);
		data[offset + 3] = (byte) (v >>> 24);
	}

	public static void writeLongsLE(long[] v, int volset, int cnt, byte[] buf,
			int offset) {
		for (int i = 0; i < cnt; i++) {
			// Longs are taken from volset onward while buf advances 8 bytes per element.
			writeLongLE(v[volset + i], buf, offset);
			offset += 8;
		}
	}

	public static void writeLongBE(long value, byte[] buf, int offset) {
		writeIntBE((int) (value >>> 32), buf, offset);
		writeIntBE((int) value, buf, offset + 4);
	}

	public static void writeLongLE(long value, byte[] buf, int offset) {
		writeIntLE((int) value, buf, offset);
		writeIntLE((int) (value >>> 32), buf, offset + 4);
	}

	public static void writeLongsBE(long[] v, int volset, int cnt, byte[] buf,
			int offset) {
		for (int i = 0; i < cnt; i++) {
			writeLongBE(v[volset + i], buf, offset);
			offset += 8;
		}
	}

	public static long readLongBE(byte[] data, int offset) {
		// The first four bytes form the high half: bytes 01 02 03 04 05 06 07 08 give
		// 0x0102030405060708.
		return readIntBE(data, offset + 4) & 0xffffffffL
				| (readIntBE(data, offset) & 0xffffffffL) << 32;
	}
}
