/*
 * Builds length-prefixed byte records and turns longs into short big-endian byte arrays. concat
 * first sizes its output by turning each part's bit length into bytes through toBytes, which asks
 * byteCount how many bytes to use. It then fills the array in a second pass and ends with the
 * encoded value and a single length byte. The static initializer fills the character table and key
 * through initTable, then derives the fallback bytes from decode when the class is loaded. Every
 * method also steps the shared counters flowState, flowCounter, branchState and branchCounter
 * modulo 128, and their parity picks which branch runs.
 */
package util.text.codec;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.List;

import util.codec.DecodeState;
import util.app.core.support.ByteArrays;

public final class StringDecoder {
  /**
   * Multiplied by each character's position and XORed into it in decode; set by initTable.
   */
  private static long key;

  /**
   * Source characters read by decode, starting at its offset argument; filled by initTable.
   */
  private static char[] table;

  /**
   * This and the other three int counters are shared by all methods, repeatedly reduced modulo
   * 128, and read mostly for their parity.
   */
  private static int flowState;

  private static int flowCounter;

  /**
   * Bytes used in place of any null part by concat, both when sizing and when copying, so the two
   * passes agree.
   */
  private static final byte[] fallback;

  private static int branchState;

  private static int branchCounter;

  static {
    branchState = 1;
    // Must run before decode, which reads table and key.
    initTable();
    flowState = 0;
    flowCounter = 1;
    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
    // The timeout's sign is subtracted from 33, so a positive timeout gives a length of 32 and a
    // zero timeout gives 33.
    int length = 33 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
    // Shifting by 16 drops the low 16 bits, so any delay under 65536 gives an offset of 0.
    int offset = ViewConfiguration.getScrollDefaultDelay() >> 16;
    float maxVolume = AudioTrack.getMaxVolume();
    // The mask is 26473 minus the sign of the maximum volume, so a positive volume gives 26472;
    // the decoded string is interned before ByteArrays converts it.
    fallback = ByteArrays.fromString(decode(length, offset, (char) (26473 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
        .intern());
    int next = (branchCounter + 75) % 128;
    branchState = next;
    branchCounter = (next + 109) % 128;
    int state = flowState;
    int x = state & ~0x79 | ~state & 0x79;
    int y = -(-((state & 0x79) << 1));
    int sum = (x ^ y) + ((y & x) << 1);
    flowCounter = sum % 128;
    if (sum % 2 == 0) {
      throw null;
    }
    next += 97;
    branchCounter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }

  static void initTable() {
    table = new char[]{};
    key = -1121557840983762692L;
  }

  /**
   * Writes each part as a length byte, the encoded bit length and the part's bytes
   * (null parts use the fallback bytes), then appends the encoded value and its length.
   */
  public static byte[] concat(long value, List<byte[]> parts) {
    int next = branchCounter + 109;
    branchState = next % 128;
    if (next % 2 == 0) {
      int x = flowState | 0x4d;
      int y = x << 1;
      flowCounter = (x | y) * (x ^ y) % 25099;
    } else {
      int state = flowState;
      int x = state & 0x19;
      int y = (state | 0x19) & ~x;
      int z = x << 1;
      flowCounter = ((y & z) + (y | z)) % 128;
    }
    // First pass: each part adds one length byte, its prefix bytes and its data bytes to
    // totalLength.
    int size = parts.size();
    byte[][] prefixes = new byte[size][];
    Iterator<byte[]> iterator = parts.iterator();
    branchCounter = (branchState + 121) % 128;
    int counter = flowCounter;
    flowState = (((counter | 9) << 1) - (counter ^ 9)) % 128;
    int totalLength = 0;
    int index = 0;
    while (iterator.hasNext()) {
      int state = flowState;
      int x = state ^ 0x4f;
      int y = (state & 0x4f) << 1;
      int step = ((x | y) << 1) - (y ^ x);
      flowCounter = step % 128;
      if (step % 2 == 0) {
        iterator.next();
        throw null;
      }
      byte[] part = iterator.next();
      if (part != null) {
        int current = flowCounter;
        int mixed = (current ^ 0x74) + ((current & 0x74) << 1) - 1;
        flowState = mixed % 128;
        if (mixed % 2 != 0) {
          prefixes[index] = toBytes(part.length & 8L);
        } else {
          // The prefix encodes the part's length in bits, and the arithmetic below adds prefix
          // length plus one, then the part length, to totalLength; a 3-byte part has bit length
          // 24, which byteCount's shrinking path fits in one byte, giving a 5-byte record.
          int length = (prefixes[index] = toBytes(part.length * 8L)).length;
          int lowBit = length & 1;
          int orBit = -(-(length ^ 1 | lowBit));
          int lengthPlusOne = (lowBit & orBit) + (orBit | lowBit);
          int partLength = -(-part.length);
          int xorBits = lengthPlusOne ^ partLength;
          int carry = (partLength & lengthPlusOne | xorBits) << 1;
          int negXor = -xorBits;
          totalLength = totalLength - ~((carry ^ negXor) + ((carry & negXor) << 1)) - 1;
        }
        int flow = flowState;
        int check = -2 - ~(((flow | 2) << 1) - (flow ^ 2));
        flowCounter = check % 128;
        if (check % 2 == 0) {
          branchState = (branchCounter + 65) % 128;
        }
      } else {
        // A null part is sized exactly as if its data were the fallback bytes, matching what the
        // second pass copies.
        byte[] fallbackBytes = fallback;
        int length = (prefixes[index] = toBytes(fallbackBytes.length * 8L)).length;
        int lowBit = length & 1;
        int doubledOr = (length ^ 1 | lowBit) << 1;
        int negOr = -((length | 1) & ~lowBit);
        int lengthPlusOne = (doubledOr ^ negOr) + ((negOr & doubledOr) << 1);
        int fallbackLength = -(-fallbackBytes.length);
        totalLength += (lengthPlusOne ^ fallbackLength) - ~((fallbackLength & lengthPlusOne) << 1) - 1;
        int flow = flowState;
        flowCounter = ((flow & 9) + (flow | 9)) % 128;
      }
      int cleared = index & ~0x20;
      int advanced = ((index ^ 0xffffffdf | cleared) << 1) - ((index | 0xffffffdf) & ~cleared) + 35;
      // advanced works out to index + 2, so this step moves index to the next slot, for example
      // from 0 to 1.
      index = ~advanced + (advanced << 1);
      branchCounter = (branchState + 115) % 128;
      int flow = flowState;
      int flip = flow & ~3 | ~flow & 3;
      int shifted = -(-((flow & 3) << 1));
      flowCounter = ((flip ^ shifted) + ((shifted & flip) << 1)) % 128;
    }
    // The value's own bytes follow all parts.
    byte[] tail = toBytes(value);
    int tailLength = -(-tail.length);
    int tailLow = tailLength & 1;
    int tailOr = tailLength | 1;
    // The length reduces to totalLength + tail.length + 1; the extra byte holds the tail length at
    // the very end.
    byte[] result = new byte[-2 - ~(totalLength - ~-~-(-(((tailLow | tailOr) << 1) - (tailOr ^ tailLow))) - 1)];
    int branch = (branchCounter = (branchState + 71) % 128) + 85;
    branchState = branch % 128;
    if (branch % 2 == 0) {
      int flow = flowState;
      flowCounter = ((flow & 0x16 ^ (flow ^ 0x16)) - 1 >>> ~-(flow | 0x16)) - 1 >> 4625;
    } else {
      int flow = flowState;
      int flipped = flow ^ 0x2d;
      flowCounter = (((flow & 0x2d | flipped) << 1) - ~-flipped - 1) % 128;
    }
    int partIndex = 0;
    int offset = 0;
    // Second pass: each record is its prefix length byte at offset, the prefix from offset + 1,
    // then the data right after the prefix.
    while (partIndex < size) {
      branchCounter = (branchState + 81) % 128;
      int flow = flowCounter;
      int lowBits = flow & 0xd;
      int orBits = flow ^ 0xd | lowBits;
      flowState = ((lowBits ^ orBits) + ((orBits & lowBits) << 1)) % 128;
      int lowBit = offset & 1;
      int orBit = -(-(offset ^ 1 | lowBit));
      // Reduces to offset + 1, just past the length byte.
      int prefixOffset = (lowBit & orBit) + (lowBit | orBit);
      byte[] prefix = prefixes[partIndex];
      result[offset] = (byte) prefix.length;
      ByteArrays.copy(prefix, 0, result, prefixOffset, prefix.length);
      int prefixLength = -(-prefixes[partIndex].length);
      // Reduces to prefixOffset + prefixLength.
      int dataOffset = (~prefixLength & prefixOffset | ~prefixOffset & prefixLength) - ~((prefixLength & prefixOffset) << 1) - 1;
      // The list is read again by index, so it must be unchanged since the first pass or the
      // precomputed sizes no longer match.
      byte[] data = parts.get(partIndex);
      if (data == null) {
        int bumped = (flowState + 1) % 128;
        flowCounter = bumped;
        data = fallback;
        int sum = (bumped & 0x4e) + (bumped | 0x4e);
        int shifted = ~sum + (sum << 1);
        flowState = shifted % 128;
        if (shifted % 2 == 0) {
          branchState = (branchCounter + 99) % 128;
        }
      } else {
        branchState = (branchCounter + 61) % 128;
      }
      ByteArrays.copy(data, 0, result, dataOffset, data.length);
      // Moves offset to dataOffset + data.length, the start of the next record.
      offset = dataOffset - ~data.length - 1;
      int decremented = ((partIndex | 0xffffffe8) << 1) - (partIndex ^ 0xffffffe8) - 1;
      int addLow = decremented & 0x1a;
      int addOr = -(-(decremented ^ 0x1a | addLow));
      // The two steps above subtract 25 and then add 26, so partIndex grows by one.
      partIndex = ((addLow & addOr) << 1) + (addLow ^ addOr);
      int current = flowCounter;
      int check = ((current | 0x49) << 1) - (current ^ 0x49);
      flowState = check % 128;
      if (check % 2 != 0) {
        continue;
      }
      branchState = (branchCounter + 67) % 128;
    }
    // After the loop, offset marks where the tail starts, and the tail ends one byte before the
    // end of result.
    ByteArrays.copy(tail, 0, result, offset, tail.length);
    int endPlusOne = -~tail.length;
    int end = (offset & endPlusOne) + (endPlusOne | offset);
    // end is offset + tail.length + 1, so ~end + (end << 1) is end - 1, the last index of result.
    result[~end + (end << 1)] = (byte) tail.length;
    int flowEnd = flowState;
    int lowEnd = flowEnd & 0x4f;
    int orEnd = -(-(flowEnd ^ 0x4f | lowEnd));
    flowCounter = ((lowEnd ^ orEnd) + ((orEnd & lowEnd) << 1)) % 128;
    return result;
  }

  /**
   * Builds a string of length chars, each from table[offset + i] XORed with i times key and with
   * mask, keeping the low 16 bits.
   */
  private static String decode(int length, int offset, char mask) {
    // DecodeState.index serves as the shared loop position, so holding the lock keeps concurrent
    // decodes from overwriting it.
    synchronized (DecodeState.lock) {
      char[] chars = new char[length];
      DecodeState.index = 0;
      while (true) {
        int position = DecodeState.index;
        if (position >= length) {
          return new String(chars);
        }
        chars[position] = (char) (table[offset + position] ^ position * key ^ mask);
        position++;
        DecodeState.index = position;
      }
    }
  }

  /** Big-endian bytes of the value, as many as byteCount gives. */
  public static byte[] toBytes(long value) {
    branchCounter = (branchState + 53) % 128;
    int counter = flowCounter;
    int flipped = counter ^ 0x7d;
    int doubled = (counter & 0x7d | flipped) << 1;
    int negated = -flipped;
    flowState = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
    int count = byteCount(value);
    byte[] bytes = new byte[count];
    int position = 0;
    // The nested checks fall through, so count 4 starts at bit 24, 3 at bit 16, 2 at bit 8 and 1
    // writes only the low byte; 0x1234 with count 2 gives {0x12, 0x34}.
    if (count != 1) {
      if (count != 2) {
        if (count != 3) {
          if (count != 4) {
            int flow = flowCounter;
            flowState = ((flow ^ 0x44) + ((flow & 0x44) << 1) - 1) % 128;
            // A count outside 1 to 4 returns the zero-filled array of that length, empty for 0.
            return bytes;
          }
          bytes[0] = (byte) (value >>> 24);
          int state = flowState;
          int x = (state ^ 0x4d | state & 0x4d) << 1;
          int y = -(~state & 0x4d | state & ~0x4d);
          int sum = (x & y) + (y | x);
          flowCounter = sum % 128;
          if (sum % 2 == 0) {
            branchState = (branchCounter + 21) % 128;
          }
          position = 1;
        }
        int xored = (position ^ 0x72) - 1;
        int masked = xored & ~0x6f;
        // nextPosition works out to position + 1: position 0 gives 1 and position 1 gives 2.
        int nextPosition = (xored ^ 0xffffff90 | masked) + masked;
        bytes[position] = (byte) (value >>> 16);
        int flow = flowCounter;
        int low = flow & 0x4f;
        int high = (flow | 0x4f) & ~low;
        int carry = -(-(low << 1));
        flowState = (((high | carry) << 1) - (high ^ carry)) % 128;
        position = nextPosition;
      }
      int flippedBit = position ^ 1;
      // Also position + 1, for example 2 becomes 3.
      int nextPosition = ((position & 1 | flippedBit) << 1) - ~-flippedBit - 1;
      bytes[position] = (byte) (value >>> 8);
      int branch = branchCounter + 123;
      branchState = branch % 128;
      if (branch % 2 == 0) {
        int state = flowState;
        flowCounter = ((state | 0x79) >>> (state | 0x79 | state ^ 0xffffff86)) % 5834;
      } else {
        int state = flowState;
        flowCounter = (((state ^ 0x65 | state & 0x65) << 1) - (~state & 0x65 | state & ~0x65)) % 128;
      }
      position = nextPosition;
    }
    // For counts 1 to 4 the lowest byte lands in the last slot.
    bytes[position] = (byte) value;
    int branch = branchCounter + 25;
    branchState = branch % 128;
    if (branch % 2 == 0) {
      int merged = flowState | 0x5d;
      int cancelled = merged ^ -(-merged);
      flowCounter = (cancelled >> 1) / cancelled * 5235;
    } else {
      int state = flowState;
      int low = state & 0x13;
      int high = -(-(state ^ 0x13 | low));
      flowCounter = (((low | high) << 1) - (high ^ low)) % 128;
    }
    int flow = flowCounter;
    flowState = ((flow ^ 0x44) + ((flow & 0x44) << 1) - 1) % 128;
    return bytes;
  }

  /** Number of bytes used for the value by toBytes. */
  public static int byteCount(long value) {
    int counter = branchCounter;
    branchState = (counter + 9) % 128;
    int flow = flowCounter;
    int mixed = (flow & ~0x31 | ~flow & 0x31) + ((flow & 0x31) << 1);
    int state = mixed % 128;
    flowState = state;
    int count;
    done: {
      multiByte: {
        // The parity of mixed picks the test: on one path a value of 1, on the other a value of 0,
        // yields count 1; other values reach the shrinking loop when the updated counter is odd,
        // and otherwise also get count 1.
        if (mixed % 2 != 0) {
          if (1L != value) {
            counter += 73;
            branchState = counter % 128;
            if (counter % 2 != 0) {
              break multiByte;
            }
          }
        } else {
          int next = (counter + 17) % 128;
          branchState = next;
          if (0L == value) {
            next += 97;
            branchCounter = next % 128;
          } else {
            counter += 11;
            branchState = counter % 128;
            if (counter % 2 != 0) {
              break multiByte;
            }
          }
        }
        int low = state & 0x2f;
        flowCounter = (low + (state ^ 0x2f | low)) % 128;
        count = 1;
        break done;
      }
      flow += 81;
      flowState = flow % 128;
      // Starting from 4, each pass drops one byte while bits 24 and above are all zero and shifts
      // the value left 8; 0x1234 shifts twice to 0x12340000 and ends with count 2.
      count = 4;
      // Drop one byte for every leading zero byte of the low 32 bits.
      while (0L == (~0xffffffL & value)) {
        int current = flowCounter;
        int lowBits = current & 0x39;
        int doubled = (current ^ 0x39 | lowBits) << 1;
        int negated = -((current | 0x39) & ~lowBits);
        int sum = (doubled & negated) + (negated | doubled);
        int reduced = sum % 128;
        flowState = reduced;
        if (sum % 2 != 0) {
          branchState = (branchCounter + 45) % 128;
        }
        int masked = count & 0x44;
        int merged = count ^ 0x44 | masked;
        int added = (masked ^ merged) + ((merged & masked) << 1);
        // The steps above add 0x44 and then subtract 0x45, so count drops by exactly one.
        count = ((added ^ 0xffffffbb | added & ~0x44) << 1) - ~-(added & 0x44 | ~added & ~0x44) - 1;
        value <<= 8;
        int shifted = (reduced & 0x1c) + (reduced | 0x1c);
        flowCounter = (~shifted + (shifted << 1)) % 128;
      }
    }
    int last = flowCounter;
    flowState = (((last ^ 7 | last & 7) << 1) - (~last & 7 | last & ~7)) % 128;
    return count;
  }
}
