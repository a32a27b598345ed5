/*
 * Wraps one StreamCipher instance in two static methods: encrypt and decrypt run the cipher over
 * the whole input into a ByteArrayOutputStream and return its bytes. When the cipher throws an
 * Exception, a prefix built by transform is joined with a string fetched reflectively from that
 * exception. The result is rethrown as DecodeException from encrypt or DecryptException from
 * decrypt, with the original exception as its cause. Static setup must run initKey and initTable
 * before the cipher is created, because transform reads key and unmaskName reads table. The
 * counter and state fields are updated on many calls and kept in 0..127 by % 128, and their parity
 * picks branches.
 */
package util.codec3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import util.codec.CharState;

import java.io.ByteArrayOutputStream;

public class Base64Codec
{
  /**
   * Set to an empty array by initTable; unmaskName reads its deltas from here.
   */
  public static byte[] table;
  /**
   * Receives one of two constants in initTable, chosen by the parity of counter + 67.
   */
  public static int sentinel;

  /**
   * Subtracted from every char that transform produces.
   */
  private static int key;
  private static final StreamCipher cipher;
  private static int counter = 1;
  private static int state = 0;

  static {
    initKey();
    initTable();
    cipher = new StreamCipherImpl();
    counter = ((state + 43) % 128);
  }

  public static byte[] encrypt(byte[] input)
  {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // A null input throws NullPointerException here, inside the try, so it is wrapped below
        // like any cipher failure.
        cipher.encrypt(input, 0, input.length, baos);
      } catch (Exception t) {
        // The prefix is interned, so repeated failures share one String instance.
        StringBuilder m = new StringBuilder()
            .append(transform(false,
                "",
                5 - MotionEvent.axisFromString(""),
                43 - (ViewConfiguration.getPressedStateDuration() >> 16),
                197 - Color.blue(0)).intern());
        String detail;
        try {
          byte zero = 0;
          // reflective call of a no-argument method on the caught exception
          detail = (String) Exception.class.getMethod(unmaskName(zero, zero, zero), (Class<?>[]) null)
              .invoke(t, (Object[]) null);
        } catch (Throwable e) {
          // An InvocationTargetException carries the exception thrown by the invoked method as its
          // cause, and that cause is rethrown instead of the wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The original exception t becomes the cause through the overridden getCause.
        throw new DecodeException(m.append(detail).toString(), t);
      }
      return baos.toByteArray();
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves the method without being declared.
      throw sneakyThrow(thrown);
    }
  }

  public static byte[] decrypt(byte[] input)
  {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        cipher.decrypt(input, 0, input.length, baos);
      } catch (Exception t) {
        StringBuilder m = new StringBuilder()
            .append(transform(false,
                "",
                10 - MotionEvent.axisFromString(""),
                40 - TextUtils.indexOf("", '0', 0, 0),
                (ViewConfiguration.getTapTimeout() >> 16) + 196).intern());
        String detail;
        try {
          byte zero = 0;
          // reflective call of a no-argument method on the caught exception
          detail = (String) Exception.class.getMethod(unmaskName(zero, zero, zero), (Class<?>[]) null)
              .invoke(t, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // Same path as encrypt, but failures surface as DecryptException.
        throw new DecryptException(m.append(detail).toString(), t);
      }
      return baos.toByteArray();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void initTable() {
    // Both branches store the same empty array, so only sentinel depends on the parity of next.
    int next = counter + 67;
    int p = next % 128;
    state = p;
    byte[] empty = {};
    int marker;
    if (next % 2 != 0) {
      table = empty;
      marker = 16881;
    } else {
      table = empty;
      marker = 171;
    }
    sentinel = marker;
    p += 33;
    counter = p % 128;
  }

  static void initKey() {
    key = 107;
  }

  // Builds a short string from the table; the arguments select its length, start index and first value.
  private static String unmaskName(int startStr, int lenFactor, int charOffset) {
    // The branch is chosen by the parity of counter + 63. In the even branch the length is 10 - 2
    // * startStr, so the all-zero arguments both callers pass give 10 bytes.
    int p = counter;
    int next = p + 63;
    state = next % 128;
    byte[] byteStr;
    decoded: {
      byte[] source;
      int value;
      int delta;
      int indexC;
      int indexAt;
      int last;
      body: {
        int first;
        int firstIndex;
        head: {
          if (next % 2 != 0) {
            source = table;
            first = 87 << 3 / charOffset;
            int lenStr = 49 << startStr + 3;
            value = 3 / (3 % lenFactor);
            byteStr = new byte[lenStr];
            delta = lenStr + 30;
            if (source != null) {
              firstIndex = 0;
              break head;
            }
          } else {
            source = table;
            first = 103 - charOffset * 3;
            int doubled = startStr * 2;
            value = 4 - lenFactor * 2;
            byteStr = new byte[10 - doubled];
            delta = 9 - doubled;
            if (source != null) {
              firstIndex = 0;
              break head;
            }
          }
          p += 91;
          state = p % 128;
          indexC = 0;
          indexAt = value;
          last = delta;
          break body;
        }
        // The first byte is stored directly; each later byte is derived from the one before it.
        byteStr[firstIndex] = (byte) first;
        indexC = firstIndex + 1;
        if (firstIndex == delta) {
          break decoded;
        }
        byte b = source[value];
        last = delta;
        delta = b;
        indexAt = value;
        value = first;
      }
      while (true) {
        // Each byte is the previous value minus the next delta from source, minus 7.
        value = value + -delta - 7;
        indexAt++;
        counter = (state + 33) % 128;
        byteStr[indexC] = (byte) value;
        int nextC = indexC + 1;
        if (indexC == last) {
          break;
        }
        delta = source[indexAt];
        indexC = nextC;
      }
    }
    // This constructor uses 0 as the high byte, so each byte becomes one char in 0..255.
    return new String(byteStr, 0);
  }

  // Shifts each char by delta and key, then optionally rotates by shift and reverses.
  private static String transform(boolean reverse, String s, int shift, int length, int delta) {
    // Each output char is source[i] + delta - key. s needs at least length chars, because exactly
    // length of them are read.
    char[] source = s != null ? s.toCharArray() : null;
    // The loop index lives in shared static CharState fields, so the lock stops concurrent callers
    // from overwriting each other's index.
    synchronized (CharState.lock) {
      char[] result = new char[length];
      CharState.index = 0;
      while (true) {
        int i = CharState.index;
        if (i >= length) {
          break;
        }
        CharState.current = source[i];
        result[CharState.index] = (char) (CharState.current + delta);
        int j = CharState.index;
        result[j] -= key;
        CharState.index = j + 1;
      }
      // This rotates left by shift. Example: with length 5, shift 2 and "abcde", copy[2..5) goes
      // to the front and copy[0..2) to the end, giving "cdeab".
      if (shift > 0) {
        CharState.shift = shift;
        char[] copy = new char[length];
        System.arraycopy(result, 0, copy, 0, length);
        int n = CharState.shift;
        System.arraycopy(copy, 0, result, length - n, n);
        int k = CharState.shift;
        System.arraycopy(copy, k, result, 0, length - k);
      }
      // Reversal is applied after the rotation.
      if (reverse) {
        char[] reversed = new char[length];
        CharState.index = 0;
        while (true) {
          int i = CharState.index;
          if (i >= length) {
            break;
          }
          reversed[i] = result[length - i - 1];
          i++;
          CharState.index = i;
        }
        result = reversed;
      }
      return new String(result);
    }
  }

  /**
   * At the call sites T is inferred as an unchecked type, so no throws clause is needed; the
   * method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
