/*
 * Wraps one ByteStreamCodec instance: encode turns a String into bytes, writeBytes streams a byte
 * range through codec.write into a buffer, and decode passes the writeBytes output to
 * TextCodec.decode. copyBytes and the one-argument decode apply these to a whole array. Codec
 * failures are rethrown as DecodeException from encode or DecryptException from writeBytes, with a
 * message from unmaskText plus a string fetched reflectively from the caught exception. Static
 * setup runs initKey and then initTable before the codec is created. The counter and phase fields
 * are updated mod 128 on most calls.
 */
package util.codec3;

import android.view.View;

import util.codec.AuthCrypto;
import util.bytes.TextCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoder
{
  /**
   * Set to an empty array by initTable; unmaskBytes reads its deltas from here.
   */
  public static byte[] maskBytes;
  public static int maskOffset;
  /**
   * Passed to AuthCrypto.prepare and mixed into every char that unmaskText decodes.
   */
  private static long key;
  private static final ByteStreamCodec codec;
  private static int counter = 1;
  private static int phase = 0;

  static {
    initKey();
    initTable();
    codec = new ByteStreamCodec();
    counter = ((phase + 119) % 128);
  }

  public static byte[] encode(String s)
  {
    try {
      try {
        // A null s throws NullPointerException inside the try, so it is wrapped as a
        // DecodeException.
        return codec.encode(s, 0, s.length());
      } catch (Exception x) {
        StringBuilder m = new StringBuilder()
            .append(unmaskText("", 1 - View.resolveSizeAndState(0, 0, 0)).intern());
        String detail;
        try {
          byte low = -1;
          // The arguments become (-1, 0, 0), which gives unmaskBytes a size of 10 and a starting
          // xpos of 3.
          byte zero = (byte) (low + 1);
          // reflective call of a no-argument method on the caught exception
          detail = (String) Exception.class.getMethod(unmaskBytes(low, zero, zero), (Class<?>[]) null)
              .invoke(x, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        throw new DecodeException(m.append(detail).toString(), x);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static byte[] copyBytes(byte[] bytes)
  {
    phase = ((counter + 43) % 128);
    // Covers the whole array, starting at offset 0.
    byte[] ret = writeBytes(bytes, 0, bytes.length);
    int next = counter + 105;
    phase = next % 128;
    if (next % 2 != 0) {
      int unused = 38 / 0;
    }
    return ret;
  }

  public static byte[] writeBytes(byte[] bytes, int offset, int size)
  {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // Writes size bytes starting at offset into baos.
        codec.write(bytes, offset, size, baos);
      } catch (Exception t) {
        StringBuilder m = new StringBuilder()
            .append(unmaskText("", View.resolveSize(0, 0) + 1).intern());
        String detail;
        try {
          byte low = -1;
          byte zero = (byte) (low + 1);
          // reflective call of a no-argument method on the caught exception
          detail = (String) Exception.class.getMethod(unmaskBytes(low, zero, zero), (Class<?>[]) null)
              .invoke(t, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        throw new DecryptException(m.append(detail).toString(), t);
      }
      return baos.toByteArray();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static String decode(byte[] bytes)
  {
    phase = ((counter + 61) % 128);
    String s = decode(bytes, 0, bytes.length);
    counter = (phase + 115) % 128;
    return s;
  }

  public static String decode(byte[] bytes, int offset, int size)
  {
    phase = (counter + 33) % 128;
    // The bytes pass through the codec before TextCodec turns them into a String.
    String s = TextCodec.decode(writeBytes(bytes, offset, size));
    counter = (phase + 3) % 128;
    return s;
  }

  static void initKey() {
    key = 7859380430209561379L;
  }

  static void initTable() {
    int p = counter;
    int next = p + 93;
    phase = next % 128;
    byte[] empty = {};
    int offset;
    if (next % 2 != 0) {
      maskBytes = empty;
      offset = 12208;
    } else {
      maskBytes = empty;
      offset = 173;
    }
    maskOffset = offset;
    p += 113;
    phase = p % 128;
    if (p % 2 != 0) {
      throw null;
    }
  }

  // Decodes a keyed char sequence; the first four chars act as a prefix and are dropped.
  private static String unmaskText(String s, int len) {
    // The index and offset are shared static AuthCrypto fields, so the whole decode runs under
    // AuthCrypto.lock.
    char[] arr = s != null ? s.toCharArray() : null;
    synchronized (AuthCrypto.lock) {
      char[] darr = AuthCrypto.prepare(key, arr, len);
      for (AuthCrypto.index = 4; AuthCrypto.index < darr.length; ++AuthCrypto.index) {
        AuthCrypto.offset = AuthCrypto.index - 4;
        int at = AuthCrypto.index;
        // Each char is XORed with one of the first four chars and with (index - 4) * key cut to 16
        // bits; for example, index 6 uses darr[2] and 2 * key.
        darr[at] = (char) (darr[at] ^ darr[at % 4] ^ AuthCrypto.offset * key);
      }
      return new String(darr, 4, darr.length - 4);
    }
  }

  // Builds a short string from maskBytes; ns selects the start index, ypos the length.
  private static String unmaskBytes(short ns, int len, byte ypos) {
    // The size is 10 - 2 * ypos, the first value is 3 * len + 103, and reading starts at
    // maskBytes[ns + 5], because xpos is advanced before the first read.
    counter = (phase + 67) % 128;
    byte[] source = maskBytes;
    int size = 10 - ypos * 2;
    int xval = len * 3 + 103;
    int xpos = ns + 4;
    byte[] rz = new byte[size];
    int write;
    if (source == null) {
      write = 0;
      xval = xval + xpos - 7;
    } else {
      write = 0;
    }
    while (true) {
      int next = write + 1;
      rz[write] = (byte) xval;
      xpos++;
      if (next == size) {
        return new String(rz, 0);
      }
      byte b = source[xpos];
      counter = (phase + 125) % 128;
      write = next;
      // Here each delta is added, and 7 is subtracted as in Base64Codec.
      xval = xval + b - 7;
    }
  }

  /**
   * Lets checked Throwables propagate without a throws clause; the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
