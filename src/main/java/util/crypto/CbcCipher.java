/*
 * Derives key-dependent bytes of a requested length. The output is split into spec.blockSize()
 * blocks, and each block comes from cbcBlock, which chains ByteCodec rounds and XORs them together
 * via xorInto. The last block is trimmed to fit. encrypt is the public entry: it builds a 23-byte
 * IV with newIv, asks cbcProcess for 16 bytes, and wipes the IV afterwards. Four static int fields
 * are rewritten by most methods, and their parity picks branches. decode builds exception text
 * from the static char table.
 */
package util.crypto;

import util.core.crypto.digest.BlockSpec;
import util.cipher.AuthUtils;
import util.list.MethodMarker;
import util.codec.CharCodec;

/**
 * Derives output bytes block by block: each block is the XOR of {@code multiple}
 * chained {@link ByteCodec} rounds, the first applied to {@code iv} followed by a
 * four-byte block counter starting at 1.
 */
public final class CbcCipher {
  /**
   * stateA to stateD are shared by every call across the class. Assignments mostly reduce them %
   * 128, and even/odd tests on sums of them decide which branch each method takes.
   */
  private static int stateA;
  private static char[] table;
  private static int stateB;
  private static int stateC;
  private static int stateD;

  static {
    stateD = 1;
    initTable();
    stateB = 0;
    stateC = 1;
    int next = stateA + 43;
    stateD = next % 128;
    if (next % 2 == 0) {
      // always throws ArithmeticException
      int trap = 93 / 0;
    }
  }

  static void initTable() {
    table = new char[]{};
  }

  /**
   * The block count is ceil(length / blockSize). For length 40 and block size 16 the counting loop
   * stops at 3, so 32 bytes come from two full blocks and 8 from the third. Length 0 yields no
   * blocks. A block size of 0 with a positive length never leaves the counting loop. Block indexes
   * start at 1, so asking for more than 255 blocks fails inside cbcBlock.
   */
  @MethodMarker
  public static byte[] cbcProcess(BlockSpec spec, byte[] clear, byte[] iv, int multiple, int length) {
    int modeState = stateA;
    stateD = (modeState + 31) % 128;
    int codeState = stateB;
    int masked = codeState & 0x61;
    int mixed = (~masked & (codeState | 0x61)) - ~(masked << 1) - 1;
    stateC = mixed % 128;
    if (mixed % 2 != 0) {
      modeState += 117;
      stateD = modeState % 128;
    }
    byte[] res = new byte[length];
    stateC = ((codeState & 0x59) + (codeState | 0x59)) % 128;
    int numBlocks = 0;
    while (spec.blockSize() * numBlocks < length) {
      int valueState = stateC;
      int low = valueState & 0x27;
      int high = -(-(valueState | 0x27));
      int next = (((low | high) << 1) - (high ^ low)) % 128;
      stateB = next;
      numBlocks++;
      stateC = ((next ^ 0x39) - ~((next & 0x39) << 1) - 1) % 128;
    }
    stateA = (stateD + 65) % 128;
    // consumed is the negated byte count of all full blocks, and the next line adds it to length
    // to get the tail size. With length 32 and block size 16 this is 32 - 16 = 16, so an exact
    // multiple still copies a whole last block.
    int consumed = -((numBlocks - 1) * spec.blockSize());
    int lastChunkLen = (length ^ consumed) + ((length & consumed) << 1);
    int base = stateA;
    int step = base + 93;
    int stepState = step % 128;
    stateD = stepState;
    if (step % 2 == 0) {
      stateB = 0;
      stepState += 103;
      stateA = stepState % 128;
    } else {
      int valueState = stateC;
      int check = (valueState ^ 0x50) + ((valueState & 0x50) << 1) - 1;
      stateB = check % 128;
      if (check % 2 != 0) {
        base += 11;
        stateD = base % 128;
        if (base % 2 == 0) {
          throw null;
        }
      } else {
        stepState += 103;
        stateA = stepState % 128;
      }
    }
    int resultOffset = 0;
    int blockIndex = 1;
    while (blockIndex <= numBlocks) {
      int valueState = stateC;
      int sum = (valueState & 0x2b) + (valueState | 0x2b);
      stateB = sum % 128;
      byte[] currentBlock;
      copied: {
        lastChunk: {
          if (sum % 2 != 0) {
            currentBlock = cbcBlock(spec, clear, iv, multiple, blockIndex);
            // always throws ArithmeticException
            int trap = 66 / 0;
            if (blockIndex != numBlocks) {
              stateD = (stateA + 109) % 128;
              break lastChunk;
            }
          } else {
            currentBlock = cbcBlock(spec, clear, iv, multiple, blockIndex);
            if (blockIndex != numBlocks) {
              break lastChunk;
            }
          }
          // Only the final block reaches this copy, trimmed to lastChunkLen. Earlier blocks break
          // out of lastChunk to the full-size copy below.
          System.arraycopy(currentBlock, 0, res, resultOffset, lastChunkLen);
          int overlap = resultOffset & lastChunkLen;
          // This mask arithmetic is plain addition, (a ^ b) + 2(a & b) = a + b, so resultOffset
          // grows by lastChunkLen.
          resultOffset = ((resultOffset | lastChunkLen) & ~overlap) - ~(overlap << 1) - 1;
          int after = stateD + 117;
          stateA = after % 128;
          if (after % 2 != 0) {
            int prior = stateB;
            int spread = prior ^ 0x32;
            stateC = 0 / (-(-((prior | 0x32) & spread)) & spread) << 23569;
            break copied;
          }
          int prior = stateB;
          int half = prior & 0xb;
          int spread = -(-(prior ^ 0xb | half));
          stateC = (((half | spread) << 1) - (spread ^ half)) % 128;
          break copied;
        }
        System.arraycopy(currentBlock, 0, res, resultOffset, spec.blockSize());
        int blockSize = spec.blockSize();
        int common = resultOffset & blockSize;
        // This is also an addition: common + ((resultOffset ^ blockSize) | common) equals
        // resultOffset + blockSize. For example, 16 + 16 = 32 after the second block.
        resultOffset = common - ~-(-(resultOffset ^ blockSize | common)) - 1;
        int turn = stateA + 75;
        stateD = turn % 128;
        if (turn % 2 == 0) {
          int current = stateC;
          stateB = ((current | 0xc) + (current ^ 0xc)) / 306;
        } else {
          int current = stateC;
          stateB = ((current & 0x35) + (current | 0x35)) % 128;
        }
      }
      // The block buffer is wiped after its bytes are copied into res, so it keeps no second copy
      // of the derived bytes past this iteration.
      AuthUtils.clear(currentBlock);
      // These four lines compute blockIndex + 1. Because 0xffffffee is ~0x11, inc = blockIndex -
      // 18, and carry + negated reduces to inc + 0x13 = inc + 19.
      int inc = (blockIndex & ~0x11) - ~(blockIndex | 0xffffffee) - 1;
      int carry = (inc ^ 0x13 | inc & 0x13) << 1;
      int negated = -(~inc & 0x13 | inc & ~0x13);
      blockIndex = ((carry & negated) << 1) + (carry ^ negated);
      int flag = stateC + 63;
      stateB = flag % 128;
      if (flag % 2 != 0) {
        stateD = (stateA + 3) % 128;
      }
    }
    int tailState = stateC;
    int flipped = tailState ^ 0x33;
    int doubled = (tailState & 0x33) << 1;
    stateB = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
    return res;
  }

  /**
   * XORs source into target in place, writing (a | b) & ~(a & b), which equals a ^ b. Indexes are
   * bounded by target.length, so source must be at least as long or indexing throws
   * ArrayIndexOutOfBoundsException. cbcBlock uses this to add each round's output into the block.
   */
  protected static void xorInto(byte[] target, byte[] source) {
    int codeState = stateB;
    int sum = (codeState & 0x37) + (codeState | 0x37);
    stateC = sum % 128;
    if (sum % 2 == 0) {
      stateA = (stateD + 75) % 128;
    } else {
      int modeState = stateA;
      stateD = (modeState + 9) % 128;
      stateD = (modeState + 17) % 128;
    }
    int low;
    int high;
    for (int i = 0; i < target.length; i = (low ^ high) + ((high & low) << 1)) {
      int valueState = stateC;
      int mixed = (valueState ^ 1) + ((valueState & 1) << 1);
      stateB = mixed % 128;
      int rest;
      if (mixed % 2 != 0) {
        stateD = (stateA + 9) % 128;
        byte left = target[i];
        byte right = source[i];
        target[i] = (byte) ((left | right) & ~(left & right));
        low = i & 0x4b;
        rest = i ^ 0x4b;
      } else {
        byte left = target[i];
        byte right = source[i];
        target[i] = (byte) ((left | right) & ~(left & right));
        low = i & 1;
        rest = i ^ 1;
      }
      high = -(-(rest | low));
    }
    int modeState = stateA;
    int next = modeState + 29;
    stateD = next % 128;
    if (next % 2 == 0) {
      int masked = stateB & 0x2a;
      int product = (masked ^ ~masked) * -1;
      stateC = product - 5551;
      if (product >>> 4 != 0) {
        modeState += 73;
        stateD = modeState % 128;
        return;
      }
    } else {
      int current = stateB;
      int masked = current & 0x4b;
      int check = ((current | 0x4b) & ~masked) - ~(masked << 1) - 1;
      stateC = check % 128;
      if (check % 2 != 0) {
        modeState += 73;
        stateD = modeState % 128;
        return;
      }
    }
    throw null;
  }

  /**
   * Returns a new 23-byte array on each call. Both parity branches fill it the same way and differ
   * only in which state fields they update. encrypt clears the returned array once derivation
   * ends.
   */
  private static byte[] newIv() {
    int modeState = stateA;
    stateD = (modeState + 21) % 128;
    int next = stateC + 7;
    stateB = next % 128;
    byte[] iv;
    if (next % 2 != 0) {
      // copies the masked constant and XORs it with its mask
      byte[] masked = {};
      iv = new byte[23];
      System.arraycopy(masked, 0, iv, 0, 23);
      xorInto(iv,
              new byte[]{});
    } else {
      modeState += 57;
      stateA = ((stateD = modeState % 128) + 13) % 128;
      byte[] masked = {};
      iv = new byte[23];
      System.arraycopy(masked, 0, iv, 0, 23);
      xorInto(iv,
              new byte[]{});
    }
    int after = stateB + 69;
    stateC = after % 128;
    if (after % 2 == 0) {
      stateD = (stateA + 101) % 128;
    }
    return iv;
  }

  private CbcCipher() {}

  /**
   * clear is used as the key for every ByteCodec round, while the IV from newIv is the data
   * encoded first. The request is for 16 bytes, three rounds per block, under BlockSpec.DEFAULT.
   */
  public static byte[] encrypt(byte[] clear) {
    stateA = (stateD + 9) % 128;
    int codeState = stateB;
    stateC = ((codeState & 0x49) + (codeState | 0x49)) % 128;
    byte[] siv = newIv();
    byte[] derived;
    try {
      derived = cbcProcess(BlockSpec.DEFAULT, clear, siv, 3, 16);
    } finally {
      AuthUtils.clear(siv);
    }
    int valueState = stateC;
    int masked = valueState & 0x47;
    int mixed = ((valueState | 0x47) & ~masked) + (masked << 1);
    stateB = mixed % 128;
    if (mixed % 2 != 0) {
      throw null;
    }
    stateD = (stateA + 79) % 128;
    return derived;
  }

  /**
   * Builds the block for counter index. The first round's input is iv followed by four bytes whose
   * last byte is index, and indexes above 255 are rejected. Each round encodes the previous
   * round's output with key via spec.encryptor() and XORs it into result, which starts as
   * spec.blockSize() zero bytes.
   */
  @MethodMarker
  private static byte[] cbcBlock(BlockSpec spec, byte[] key, byte[] iv, int multiple, int index) {
    int modeState = stateA;
    stateD = (modeState + 109) % 128;
    int codeState = stateB;
    int flipped = codeState & ~0x11 | ~codeState & 0x11;
    int carry = -(-((codeState & 0x11) << 1));
    int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
    stateC = mixed % 128;
    if (mixed % 2 == 0) {
      stateD = (modeState + 81) % 128;
    }
    if (255 < index) {
      throw new IllegalArgumentException(decode(true, new int[]{},
              "").intern());
    }
    modeState += 13;
    stateD = modeState % 128;
    byte[] result = new byte[spec.blockSize()];
    int ivLength = iv.length;
    // (n ^ 5) + ((n & 5) << 1) is n + 5, minus 1 gives n + 4, so a 23-byte IV produces a 27-byte
    // buffer.
    byte[] xored = new byte[(ivLength ^ 5) + ((ivLength & 5) << 1) - 1];
    byte[] ivbuf = new byte[4];
    // Bytes 0 to 2 stay zero, forming a big-endian four-byte counter. The cast keeps only the low
    // eight bits of index.
    ivbuf[3] = (byte) index;
    System.arraycopy(iv, 0, xored, 0, iv.length);
    System.arraycopy(ivbuf, 0, xored, iv.length, 4);
    int valueState = stateC;
    stateB = ((valueState ^ 0x25) + ((valueState & 0x25) << 1)) % 128;
    byte[] current = xored;
    int round = 0;
    while (true) {
      current = ByteCodec.encode(spec.encryptor(), key, current);
      xorInto(result, current);
      int low = round & 1;
      int high = -(-(round | 1));
      round = ((high & low) << 1) + (low ^ high);
      if (round >= multiple) {
        int next = stateD + 65;
        int nextState = next % 128;
        stateA = nextState;
        if (next % 2 != 0) {
          continue;
        }
        int prior = stateB;
        int check = (prior & 0x42) + (prior | 0x42) - 1;
        stateC = check % 128;
        if (check % 2 == 0) {
          nextState += 65;
          stateD = nextState % 128;
          AuthUtils.clear(current);
          AuthUtils.clear(ivbuf);
          AuthUtils.clear(xored);
          // always throws ArithmeticException
          int trap = 48 / 0;
        } else {
          AuthUtils.clear(current);
          AuthUtils.clear(ivbuf);
          AuthUtils.clear(xored);
        }
        int tailState = stateB;
        int masked = tailState & 0x59;
        int left = (tailState ^ 0x59 | masked) << 1;
        int right = -((tailState | 0x59) & ~masked);
        int total = (left & right) + (right | left);
        stateC = total % 128;
        if (total % 2 == 0) {
          stateA = (stateD + 121) % 128;
        }
        return result;
      }
    }
  }

  /**
   * Builds a String from table using params {offset, length, shift, rotation}. When mask is
   * present, each char becomes twice itself plus the mask bit minus the previous decoded char. The
   * array is then rotated left, optionally reversed, and each char is reduced by shift. The loops
   * keep their counter in CharCodec.index, hence the lock. Any exception escapes unchecked via
   * rethrow.
   */
  private static String decode(boolean reverse, int[] params, String mask) {
    try {
      byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
      String result;
      synchronized (CharCodec.LOCK) {
        int offset = params[0];
        int len = params[1];
        int shift = params[2];
        int mirror = params[3];
        char[] src = table;
        char[] chars = new char[len];
        System.arraycopy(src, offset, chars, 0, len);
        if (maskBytes != null) {
          char[] decoded = new char[len];
          CharCodec.index = 0;
          char previous = '\0';
          while (true) {
            int i = CharCodec.index;
            if (i >= len) {
              break;
            }
            if (maskBytes[i] == 1) {
              decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
            } else {
              decoded[i] = (char) ((chars[i] << 1) - previous);
            }
            previous = decoded[i];
            i++;
            CharCodec.index = i;
          }
          chars = decoded;
        }
        if (mirror > 0) {
          char[] copy = new char[len];
          System.arraycopy(chars, 0, copy, 0, len);
          // Rotation example: with len 5 and mirror 2, "abcde" becomes "cdeab", with the first two
          // chars moved to the end.
          int split = len - mirror;
          System.arraycopy(copy, 0, chars, split, mirror);
          System.arraycopy(copy, mirror, chars, 0, split);
        }
        if (reverse) {
          char[] reversed = new char[len];
          CharCodec.index = 0;
          while (true) {
            int i = CharCodec.index;
            if (i >= len) {
              break;
            }
            reversed[i] = chars[len - i - 1];
            i++;
            CharCodec.index = i;
          }
          chars = reversed;
        }
        if (shift > 0) {
          CharCodec.index = 0;
          while (true) {
            int i = CharCodec.index;
            if (i >= len) {
              break;
            }
            chars[i] -= params[2];
            i++;
            CharCodec.index = i;
          }
        }
        result = new String(chars);
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased, so the throwable leaves unchanged.
    // The RuntimeException return type only lets callers write throw rethrow(...) to end a method.
    throw (T) thrown;
  }
}
