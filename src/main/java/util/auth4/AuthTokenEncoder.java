/*
 * Builds Base64 authentication strings from byte and string inputs. buildToken derives a 16-byte
 * key from a password and head+salt through CbcCipher, joins primary, secondary, head and tail
 * with concatBytes, and runs that through the cipher CipherFactoryHolder returns. encodeArgs
 * digests string parts into a buffer after a prefix and ciphers data with it. splitEncoded ciphers
 * input against a prefix plus two arrays and returns both halves of the output. The static int
 * fields stateA to stateD are shared mod-128 counters that most methods update, and their parity
 * picks branches. decodeString and decodeFromKeyBytes supply charset names, messages and a
 * reflected method name from charTable and keyBytes, which the static initializer fills before any
 * call.
 */
package util.auth4;

import android.util.Base64;
import util.crypto.CbcCipher;
import util.digest.DigestEngine;
import util.auth.result.AuthException;
import util.core.crypto.digest.BlockSpec;
import util.codec.CharCodec;
import util.data.StringValue;

class AuthTokenEncoder {
  /**
   * Source characters for decodeString, which copies a slice of them starting at args[0].
   */
  private static char[] charTable;
  private static int stateA;
  /**
   * Per-step increments read by decodeFromKeyBytes while it builds its output bytes.
   */
  public static byte[] keyBytes;
  public static int keyOffset = 0;
  private static int stateC;
  private static int stateD;
  private static int stateB;

  static {
    // stateB must be set before initKeyBytes reads it: 1 + 41 = 42 gives stateA 42, then 42 + 31 =
    // 73 leaves stateB at 73, an odd counter, so the even branch below is skipped.
    stateB = 1;
    keyBytes = null;
    initCharTable();
    initKeyBytes();
    stateC = 0;
    stateD = 1;
    int counter = stateA + 31;
    stateB = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
  }

  // Builds a string from the running sum of keyBytes, starting at the given seed.
  private static String decodeFromKeyBytes(int start, int count, int seed) {
    // Produces count*3 + 8 bytes. The first is 116 - 4*seed, and each later one adds
    // keyBytes[index] + 2, with index moving up by one per byte. Callers pass start -1 and count
    // 0, so eight bytes come out. String(byte[], 0) widens each byte to a char in 0..255.
    int value = 116 - seed * 4;
    int index = start + 4;
    int length = count * 3;
    byte[] source = keyBytes;
    byte[] out = new byte[length + 8];
    int last = length + 7;
    int pos;
    if (source == null) {
      int counter = stateA + 111;
      stateB = counter % 128;
      if (counter % 2 == 0) {
        throw null;
      }
      pos = 0;
      value = index + last + 2;
    } else {
      pos = 0;
    }
    while (true) {
      index++;
      out[pos] = (byte) value;
      if (pos == last) {
        return new String(out, 0);
      }
      pos++;
      byte step = source[index];
      stateA = (stateB + 121) % 128;
      value = value + step + 2;
    }
  }

  /**
   * Lays out first, then second if present, then third, then fourth if it was counted in total.
   * For example, lengths 3, 4, 5 and 2 give offsets 0, 3, 7 and 12 and a 14-byte result.
   */
  private static byte[] concatBytes(byte[] first, byte[] second, byte[] third, byte[] fourth) {
    int counterA = (stateA + 73) % 128;
    stateB = counterA;
    int counterD = stateD;
    int counterC = counterD + 107;
    stateC = counterC % 128;
    int total;
    sizing: {
      withSecond: {
        if (counterC % 2 != 0) {
          int next = counterA + 71;
          stateA = next % 128;
          if (next % 2 == 0) {
            total = first.length >> third.length;
            if (second != null) {
              break withSecond;
            }
            break sizing;
          }
        }
        int firstLength = first.length;
        int thirdLength = third.length;
        int common = firstLength & thirdLength;
        // Equals first.length + third.length, because 2*(a|b) - (a^b) is a+b. For example, 3 and 5
        // give 2*7 - 6 = 8.
        total = ((firstLength ^ thirdLength | common) << 1) - ~-((firstLength | thirdLength) & ~common) - 1;
        if (second == null) {
          counterA += 107;
          stateA = counterA % 128;
          break sizing;
        }
      }
      int next = (counterD & 0x29) + (counterD | 0x29);
      int nextC = next % 128;
      stateC = nextC;
      if (next % 2 == 0) {
        stateB = (stateA + 53) % 128;
      }
      // -~x is x + 1, so the next line adds exactly second.length, since it yields total +
      // secondSize - 1. For example, 8 and 4 give 12.
      int secondSize = -~second.length;
      total = ((total | secondSize) << 1) - (total ^ secondSize) - 1;
      int shifted = (nextC | 0x2f) << 1;
      int negated = -(nextC ^ 0x2f);
      stateD = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
    }
    if (fourth != null) {
      int next = stateA + 7;
      stateB = next % 128;
      if (next % 2 != 0) {
        int currentD = stateD;
        int common = currentD & 0x2f;
        stateC = (((currentD ^ 0x2f | common) << 1) - (~common & (currentD | 0x2f))) % 128;
        int fourthLength = fourth.length;
        // (t|f) + (t&f) equals t + f, so fourth's length is added only on this odd-counter path.
        total = (total | fourthLength) + (total & fourthLength);
        stateC = (-2 - ~(currentD + 110)) % 128;
      }
    }
    byte[] result = new byte[total];
    System.arraycopy(first, 0, result, 0, first.length);
    int offset = first.length;
    copySecond: {
      if (second != null) {
        stateA = (stateB + 97) % 128;
      } else {
        int next = stateB + 81;
        stateA = next % 128;
        if (next % 2 == 0) {
          break copySecond;
        }
      }
      int currentC = stateC;
      int common = currentC & 0x59;
      int shifted = (currentC ^ 0x59 | common) << 1;
      int negated = -((currentC | 0x59) & ~common);
      stateD = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
      System.arraycopy(second, 0, result, offset, second.length);
      // Advances offset past the second array. The expression reduces to offset + second.length.
      offset = -2 - ~(offset - ~-(-second.length));
      int nextC = stateC;
      int mixed = nextC ^ 0x57;
      int carry = -(-((nextC & 0x57) << 1));
      int sum = (mixed & carry) + (carry | mixed);
      stateD = sum % 128;
      if (sum % 2 == 0) {
        stateA = (stateB + 75) % 128;
      }
    }
    System.arraycopy(third, 0, result, offset, third.length);
    int thirdLength = third.length;
    // end = offset + third.length, the start position for fourth.
    int end = (offset ^ thirdLength) - ~((offset & thirdLength) << 1) - 1;
    if (fourth != null) {
      int currentD = stateD;
      int common = currentD & 0x2b;
      stateC = (common - ~(currentD ^ 0x2b | common) - 1) % 128;
      System.arraycopy(fourth, 0, result, end, fourth.length);
      int currentC = stateC;
      int sum = (currentC & ~0x69 | ~currentC & 0x69) + ((currentC & 0x69) << 1);
      stateD = sum % 128;
      if (sum % 2 == 0) {
        stateB = (stateA + 25) % 128;
      }
    }
    int next = stateA + 103;
    stateB = next % 128;
    if (next % 2 == 0) {
      int currentD = stateD;
      int mixed = (currentD ^ 1) - (currentD | 1) / 0;
      stateC = mixed * 22439;
      if (mixed << 3 == 0) {
        return result;
      }
    } else {
      int currentD = stateD;
      int sum = (currentD ^ 0x43) + ((currentD & 0x43) << 1);
      stateC = sum % 128;
      if (sum % 2 == 0) {
        return result;
      }
    }
    throw null;
  }

  static void initCharTable() {
     charTable = new char[]{};
  }

  public static String encodeArgs(byte[] data, String[] parts, StringValue value) throws AuthException {
    try {
      Exception failure;
      digest: {
        DigestEngine digestEngine;
        int digestSize;
        byte[] prefix;
        byte[] buffer;
        try {
          // The buffer holds the prefix bytes followed by the digest, which doFinal writes at
          // offset prefix.length.
          digestEngine = new DigestEngine();
          digestSize = digestEngine.getDigestSize();
          prefix = decodeString(true, new int[]{}, "").intern()
              .getBytes(decodeString(true, new int[]{}, "").intern());
          // Reduces to prefix.length + digestSize + 1, and the next line's ~size + 2*size is size
          // - 1. For example, a 4-byte prefix and a 32-byte digest give size 37 and a 36-byte
          // buffer.
          int size = prefix.length - ~-~-(-digestSize) - 1;
          buffer = new byte[~size + (size << 1)];
          System.arraycopy(prefix, 0, buffer, 0, prefix.length);
        } catch (Exception e) {
          failure = e;
          break digest;
        }
        int currentD = stateD;
        stateC = ((currentD ^ 0x1d) + ((currentD & 0x1d) << 1)) % 128;
        int index = 0;
        while (true) {
          update: {
            String encoded;
            try {
              // Parts are digested one by one until index reaches parts.length. Only then is the
              // digest finished and used as the cipher's second input.
              if (index < parts.length) {
                break update;
              }
              digestEngine.doFinal(buffer, prefix.length);
              // Flag 2 is Base64.NO_WRAP, so the token has no line breaks. digestSize is passed as
              // the cipher's third argument.
              encoded = Base64.encodeToString(CipherFactoryHolder.get(value).compute(data, buffer, digestSize), 2);
            } catch (Exception e) {
              failure = e;
              break;
            }
            int next = stateD + 35;
            stateC = next % 128;
            if (next % 2 != 0) {
              throw null;
            }
            return encoded;
          }
          int next = stateC + 121;
          stateD = next % 128;
          int parity = next % 2;
          int shifted;
          int mixed;
          try {
            if (parity == 0) {
              byte[] partBytes = parts[index].getBytes(decodeString(true, new int[]{}, "").intern());
              digestEngine.update(partBytes, 1, partBytes.length);
              index += 40;
              shifted = (index | 0x54) << 1;
              mixed = index ^ 0x54;
            } else {
              // Digests the whole part. Index then moves on by one, since 2*(i|1) - (i^1) equals i
              // + 1; for example, 2 gives 6 - 3 = 3.
              byte[] partBytes = parts[index].getBytes(decodeString(true, new int[]{}, "").intern());
              digestEngine.update(partBytes, 0, partBytes.length);
              shifted = (index | 1) << 1;
              mixed = index ^ 1;
            }
          } catch (Exception e) {
            failure = e;
            break;
          }
          index = shifted - mixed;
          int latestD = stateD;
          stateC = (-2 - ~((latestD ^ 0x14) + ((latestD & 0x14) << 1))) % 128;
        }
      }
      String message;
      try {
        Class<?> exceptionClass = Exception.class;
        byte start = (byte) -1;
        byte count = (byte) (start + 1);
        // Calls a no-argument method, named by decodeFromKeyBytes, on the caught exception and
        // uses its String result as the AuthException message.
        message = (String) exceptionClass.getMethod(decodeFromKeyBytes(start, count, count), new Class[]{}).invoke(failure, new Object[]{});
      } catch (Throwable t) {
        // Method.invoke wraps exceptions from the called method in InvocationTargetException, so
        // the cause is rethrown in its place.
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      throw new AuthException(1, message);
    } catch (Throwable undeclared) {
      // Also catches the AuthException thrown above and rethrows the same object unchanged.
      throw rethrow(undeclared);
    }
  }

  /**
   * Requires primary, password, salt and head to be non-null. tail is optional because concatBytes
   * accepts a null fourth array.
   */
  public static String buildToken(StringValue primary, StringValue password, int rounds, byte[] salt, byte[] tail, byte[] head, StringValue secondary, StringValue cipherSource) throws AuthException {
    int currentC = stateC;
    int counter = (((currentC | 0xb) << 1) - (currentC ^ 0xb)) % 128;
    stateD = counter;
    checks: {
      if (primary != null) {
        int common = counter & 0xb;
        int merged = -(-(counter ^ 0xb | common));
        int sum = (common & merged) + (common | merged);
        stateC = sum % 128;
        if (sum % 2 != 0) {
          int currentB = stateB;
          stateA = (currentB + 11) % 128;
          int unused = 22 / 0;
          if (password == null) {
            break checks;
          }
          currentB += 91;
          stateA = currentB % 128;
        } else if (password == null) {
          stateB = (stateA + 35) % 128;
          break checks;
        }
        if (salt != null) {
          counter += 87;
          stateC = counter % 128;
          if (counter % 2 != 0) {
            throw null;
          }
          if (head != null) {
            // Key-derivation salt is head followed by salt. For example, 2 head bytes and 8 salt
            // bytes give a 10-byte input.
            byte [] saltInput = new byte[head.length + salt.length];
            System.arraycopy(head, 0, saltInput, 0, head.length);
            System.arraycopy(salt, 0, saltInput, head.length, salt.length);
            // Derives a 16-byte key from the password bytes, the combined salt and the caller's
            // rounds value.
            byte [] derivedKey = CbcCipher.cbcProcess(BlockSpec.DEFAULT, password.toByteArray(), saltInput, rounds, 16);
            // Payload order is primary, secondary, head, tail. Changing it changes every token
            // produced.
            byte [] payload = AuthTokenEncoder.concatBytes(primary.toByteArray(), secondary.toByteArray(), head, tail);
            // 16 is passed as the third argument, matching the derived key size.
            String result = Base64.encodeToString(CipherFactoryHolder.get(cipherSource).compute(derivedKey, payload, 16), 2);
            int next = stateB + 95;
            stateA = next % 128;
            int nextC;
            if (next % 2 != 0) {
              nextC = 0 / stateD / 0 >>> 17238;
            } else {
              int currentD = stateD;
              nextC = (-2 - ~(((currentD | 0x4e) << 1) - (currentD ^ 0x4e))) % 128;
            }
            stateC = nextC;
            return result;
          }
        }
      }
    }
    // Reached when primary, password, salt or head is null, and reported as code 2.
    throw new AuthException(2, decodeString(true, new int[]{}, "").intern());
  }

    private static String decodeString(boolean flag, int[] args, String str) {
        try {
            byte[] strBytes = str != null ? str.getBytes("") : null;
            char[]decodedCharArray;
            // CharCodec.index is a static loop counter shared across calls, so every step that
            // uses it runs under this one lock.
            synchronized (CharCodec.charTable) {
                // args layout: start in charTable, length, value subtracted from each char, and
                // rotation amount.
                int saltLen = args[0];
                int decodedLen = args[1];
                int offset = args[2];
                int negOffset = args[3];
                char[] newArray = new char[decodedLen];
                System.arraycopy(charTable, saltLen, newArray, 0, decodedLen);
                // Each char becomes 2*c + bit - previous output, where bit is 1 when the matching
                // str byte equals 1. For example, with prev 0, c 10 and bit 1 the result is 21;
                // the next c 12 with bit 0 gives 24 - 21 = 3.
                if (strBytes != null) {
                    char[] charArray2 = new char[decodedLen];
                    char prevChar = 0;
                    CharCodec.index = 0;
                    while (CharCodec.index < decodedLen) {
                        if (strBytes[CharCodec.index] == 1) {
                            charArray2[CharCodec.index] = (char) ((newArray[CharCodec.index] << 1) + 1 - prevChar);
                        } else {
                            charArray2[CharCodec.index] = (char) ((newArray[CharCodec.index] << 1) - prevChar);
                        }
                        prevChar = charArray2[CharCodec.index];
                        CharCodec.index++;
                    }
                    newArray = charArray2;
                }
                // Rotates left by negOffset. For example, length 5 and offset 2 turn a,b,c,d,e
                // into c,d,e,a,b.
                if (negOffset > 0) {
                    char[] charArray3 = new char[decodedLen];
                    System.arraycopy(newArray, 0, charArray3, 0, decodedLen);
                    System.arraycopy(charArray3, 0, newArray, decodedLen - negOffset, negOffset);
                    System.arraycopy(charArray3, negOffset, newArray, 0, decodedLen - negOffset);
                }
                boolean flagVal = flag;
                // Reverses the array when flag is true, after the rotation and before the
                // subtraction.
                if (flagVal) {
                    char[] charArray4 = new char[decodedLen];
                    CharCodec.index = 0;
                    while (CharCodec.index < decodedLen) {
                        charArray4[CharCodec.index] = newArray[(decodedLen - CharCodec.index) - 1];
                        CharCodec.index++;
                    }
                    newArray = charArray4;
                }
                if (offset > 0) {
                    CharCodec.index = 0;
                    while (CharCodec.index < decodedLen) {
                        newArray[CharCodec.index] = (char) (newArray[CharCodec.index] - args[2]);
                        CharCodec.index++;
                    }
                }
                decodedCharArray = newArray;
            }
            return new String(decodedCharArray);
        } catch (Throwable undeclared) {
            // Sends checked failures, such as an unsupported charset, out without a throws clause.
            throw rethrow(undeclared);
        }
    }

  public static String[] splitEncoded(byte[] first, byte[] second, byte[] input, int outputLength, StringValue value) throws AuthException {
    try {
      int currentD = stateD;
      int merged = currentD | 0x31;
      int shifted = merged << 1;
      int negated = -(~(currentD & 0x31) & merged);
      stateC = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
      String[] halves;
      try {
        byte[] prefix = decodeString(false, new int[]{}, "").intern()
            .getBytes(decodeString(true, new int[]{}, "").intern());
        // combined = prefix ++ first ++ second, which is the cipher's second input.
        byte[] combined = new byte[prefix.length + first.length + second.length];
        System.arraycopy(prefix, 0, combined, 0, prefix.length);
        System.arraycopy(first, 0, combined, prefix.length, first.length);
        System.arraycopy(second, 0, combined, prefix.length + first.length, second.length);
        byte[] output = CipherFactoryHolder.get(value).compute(input, combined, outputLength);
        // A null cipher result becomes an Exception. The catch below turns it into AuthException
        // code 1, with the message read back through reflection.
        if (output == null) {
          String message = decodeString(true, new int[]{}, "").intern();
          Throwable failure;
          try {
            failure = Exception.class.getDeclaredConstructor(new Class[]{String.class}).newInstance(new Object[]{message});
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
          throw failure;
        }
        halves = new String[2];
        // Integer division: an odd outputLength such as 33 gives two 16-byte halves, and the last
        // byte is ignored. The output needs at least 2*half bytes; a shorter one throws inside
        // this try and becomes AuthException code 1.
        int half = outputLength / 2;
        byte[] part = new byte[half];
        System.arraycopy(output, 0, part, 0, half);
        halves[0] = Base64.encodeToString(part, 2);
        // Reusing part is fine because the first half was already encoded into a String.
        System.arraycopy(output, half, part, 0, half);
        halves[1] = Base64.encodeToString(part, 2);
      } catch (Exception e) {
        byte start = (byte) -1;
        byte count = (byte) (start + 1);
        byte seed = count;
        String message;
        try {
          message = (String) Exception.class.getMethod(decodeFromKeyBytes(start, count, seed), new Class[]{}).invoke(e, new Object[]{});
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        throw new AuthException(1, message);
      }
      int currentC = stateC;
      stateD = (((currentC | 0x60) << 1) - (currentC ^ 0x60) - 1) % 128;
      return halves;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  static void initKeyBytes() {
     int currentB = stateB;
     // Fills keyBytes and sets keyOffset, then advances stateA from stateB.
     keyBytes = new byte[]{};
     keyOffset = 168;
     int next = currentB + 41;
     stateA = next % 128;
     if (next % 2 != 0) {
       int unused = 30 / 0;
     }
  }

  // Throws a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so the original throwable leaves
    // unchanged. The RuntimeException return type lets callers write throw rethrow(x) so the
    // compiler sees the statement end the path.
    throw (T) thrown;
  }
}
