/*
 * Produces outputLength bytes from a key and a message. It computes one 32-byte keyed digest per
 * block, each over a 4-byte big-endian block counter followed by the message, and joins the
 * blocks, cutting the last one short. deriveKey checks its inputs, sizes the blocks and calls
 * encryptBlock for counters 1 through nDigests; encryptBlock uses intToBytes to encode the
 * counter. Every method also steps the static fields stateA to stateD, whose parity steers several
 * branches. Rejected input ends in an AuthException whose text encodeBlocks builds from tableData
 * under a shared lock.
 */
package util.auth4;

import android.text.TextUtils;

import util.auth.result.AuthException;
import util.digest.DigestEngine;
import util.digest.KeyParam;
import util.auth.core.mac.sealFactory;
import util.codec.CipherState2;

class BlockCipher implements Cipher{
	/**
	 * Static counters shared by every instance and rewritten by each method through % 128 steps;
	 * their parity picks branches, including which minimum key length deriveKey enforces.
	 */
	private static int stateA;
	private static int stateB;
	private static int stateC;
	private static int stateD = 1;

	static {
		// initTable must run first so tableData is set before encodeBlocks clones it.
		initTable();
		stateB = 0;
		stateC = 1;
		int next = stateA + 51;
		stateD = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

  @Override
  public byte[] deriveKey(byte[] key, byte[] message, int outputLength) throws AuthException {
    int next = (stateD + 103) % 128;
    stateA = next;
    int sum = next + 103;
    int counter = sum % 128;
    stateD = counter;
    int code;
    if (sum % 2 == 0) {
        code = (stateB & 0x5c) * -10972;
    } else {
        int mode = stateB;
        int low = mode & 0x5d;
        code = (((mode | 0x5d) & ~low) - ~-(-(low << 1)) - 1) % 128;
    }
    stateC = code;
    
    check: {
      // A null key, a too-short key, a null or empty message or an outputLength below 1 all fall
      // through to the AuthException at the end. The minimum key length depends on the parity of
      // sum2: 73 bytes when it is odd, 16 when it is even.
      if (key != null) {
        int state = stateC;
        int low = state & 0x1f;
        int sum2 = ((state ^ 0x1f | low) << 1) - ((state | 0x1f) & ~low);
        int mode = sum2 % 128;
        stateB = mode;
        if (sum2 % 2 != 0) {
            if (key.length < 73) {
                next += 27;
                stateD = next % 128;
                break check;
            }
        } else if (key.length < 16) {
            break check;
        }
        mode += 33;
        int state2 = mode % 128;
        stateC = state2;
        if (mode % 2 == 0) {
            throw null;
        }
        counter += 61;
        int next2 = counter % 128;
        stateA = next2;
        if (message != null && message.length >= 1) {
            next2 += 125;
            stateD = next2 % 128;
            state2 += 73;
            stateB = state2 % 128;
            if (outputLength >= 1) {
              // One block per started 32 bytes of output: outputLength 70 gives ceil(2.1875) = 3
              // blocks.
              int nDigests = (int)Math.ceil(outputLength / 32.0);
              // Length of the last block: outputLength - (nDigests - 1) * 32
              int negated = -((((~nDigests | nDigests) << 1) - ~nDigests) * 32);
              // The inner expression above reduces to nDigests - 1, so negated is -(nDigests - 1)
              // * 32. odd and carry hold the XOR and the shifted AND of negated and outputLength,
              // so odd + carry is their sum; for 70 bytes, negated = -64 and lastSize = 6.
              int odd = ~negated & outputLength | ~outputLength & negated;
              int carry = (negated & outputLength) << 1;
              int lastSize = (odd & carry) + (carry | odd);

              byte[] value = new byte[outputLength];

              stateA = (stateD + 43) % 128;
              int mode2 = stateB;
              int low2 = mode2 & 0x43;
              stateC = (low2 + (mode2 ^ 0x43 | low2)) % 128;

              // block counts from 0, but encryptBlock receives block + 1, so digest counters start
              // at 1.
              short block = 0;
              while (block < nDigests) {
                int mode3 = stateB;
                stateC = (((mode3 | 0x37) << 1) - (mode3 ^ 0x37)) % 128;
                // Each digest must be at least 32 bytes long, since up to 32 bytes are copied from
                // it.
                byte[] digest = encryptBlock(key, message, (short)(block + 1));
                int offset = block * 32;
                int size;
                
                // ~nDigests + (nDigests << 1) equals nDigests - 1, so only the last block takes
                // this branch and copies lastSize bytes; with 64 bytes requested that is a full
                // 32.
                if (block == ~nDigests + (nDigests << 1)) {
                  int state3 = stateC;
                  int sum3 = ((state3 ^ 0x2d | state3 & 0x2d) << 1) - (state3 & ~0x2d | ~state3 & 0x2d);
                  stateB = sum3 % 128;
                  if (sum3 % 2 != 0) {
                    stateA = (stateD + 37) % 128;
                  }
                  size = lastSize;
                } else {
                  stateD = (stateA + 87) % 128;
                  int state3 = stateC;
                  stateB = ((state3 ^ 0x27) + ((state3 & 0x27) << 1)) % 128;
                  size = 32;
                }
                System.arraycopy(digest, 0, value, offset, size);
                // Equals block + 1.
                block = (short) (((block | 1) << 1) - (block ^ 1));
                int mode4 = stateB;
                stateC = ((mode4 ^ 0x29) + ((mode4 & 0x29) << 1)) % 128;
              }
              int mode5 = stateB;
              stateC = (-2 - ~((mode5 & 0x32) + (mode5 | 0x32))) % 128;
              return value;
            }
        }
      }
    }
    // Reached for every rejected input, with code 2 and a message built by encodeBlocks.
    throw new AuthException(2, encodeBlocks(new int[] {}, TextUtils.getTrimmedLength("") + 49).intern());
  }

	/**
	 * Big-endian encoding: 258 becomes {0, 0, 1, 2}; the state updates around it do not touch the
	 * bytes.
	 */
	private byte[] intToBytes(int value) {
		int next = (stateD + 67) % 128;
		stateA = next;
		int state = stateC;
		int low = state & 0x37;
		int sum = ((state | 0x37) & ~low) + (low << 1);
		int mode = sum % 128;
		stateB = mode;
		if (sum % 2 != 0) {
			stateD = (next + 15) % 128;
		}
		
        byte b4 = (byte) (value >> 24);
        byte b3 = (byte) (value >> 16);
        byte b2 = (byte) (value >> 8);
        byte b1 = (byte) value;
        byte[] array = {b4, b3, b2, b1};
        
        int sum2 = ((mode | 0x13) << 1) - (mode ^ 0x13);
        stateC = sum2 % 128;
        if (sum2 % 2 == 0) {
            stateA = (stateD + 7) % 128;
            throw null;
        }
        next += 9;
        stateD = next % 128;
        return array;
    }

    // Decodes a string from blocks run through a 16-round Feistel network.
    private static String encodeBlocks(int[] encodedBlocks, int length) {
      // The lock guards the static CipherState2.index, left and right, which all callers share.
      // keys is a copy, so expandKey never changes tableData. Each pair of ints becomes four
      // chars, and length then trims the result.
      synchronized (CipherState2.lock) {
        char block[] = new char[4];
        char result[] = new char[encodedBlocks.length << 1];
        int keys[] = (int[])tableData.clone();
        for(CipherState2.index = 0; CipherState2.index < encodedBlocks.length; CipherState2.index += 2) {
          block[0] = (char)(encodedBlocks[CipherState2.index] >> 16);
          block[1] = (char)encodedBlocks[CipherState2.index];
          block[2] = (char)(encodedBlocks[CipherState2.index + 1] >> 16);
          block[3] = (char)encodedBlocks[CipherState2.index + 1];
          CipherState2.left = (block[0] << 16) + block[1];
          CipherState2.right = (block[2] << 16) + block[3];
          CipherState2.expandKey(keys);
          for(int j = 0; j < 16; j++) {
            CipherState2.left ^= keys[j];
            CipherState2.right = CipherState2.round(CipherState2.left) ^ CipherState2.right;
            // These three XORs swap left and right, so the next round works on the other half.
            CipherState2.right = CipherState2.right ^ CipherState2.left;
            CipherState2.left = CipherState2.right ^ CipherState2.left;
            CipherState2.right = CipherState2.right ^ CipherState2.left;
          }
          // Undoes the last round's swap, then mixes in keys[16] and keys[17].
          CipherState2.right = CipherState2.right ^ CipherState2.left;
          CipherState2.left = CipherState2.left ^ CipherState2.right;
          CipherState2.right = CipherState2.left ^ CipherState2.right;
          CipherState2.right ^= keys[16];
          CipherState2.left ^= keys[17];
          int k = CipherState2.left;
          block[0] = (char)(k >>> 16);
          block[1] = (char)k;
          k = CipherState2.right;
          block[2] = (char)(k >>> 16);
          block[3] = (char)k;
          CipherState2.expandKey(keys);
          result[CipherState2.index << 1] = block[0];
          result[(CipherState2.index << 1) + 1] = block[1];
          result[(CipherState2.index << 1) + 2] = block[2];
          result[(CipherState2.index << 1) + 3] = block[3];
        }
        return new String(result, 0, length);
      }
    }
    private static int[] tableData;
    static void initTable() {
      tableData = (new int[] {});
    }
    
	public byte[] encryptBlock(byte[] key, byte[] message, int index) {
        // A fresh keyed digest is made per block, so no state carries over between blocks. init
        // must come before the updates. The counter goes in before the message, and swapping that
        // order changes every output block.
        sealFactory sealFactory = new sealFactory(new DigestEngine());
        byte[] value = new byte[sealFactory.getOutputSize()];
        byte[] blockIndex = intToBytes(index);
        
        sealFactory.init(new KeyParam(key));
        sealFactory.doUpdate(blockIndex, 0, 4);
		sealFactory.doUpdate(message, 0, message.length);
		sealFactory.doFinal(value, 0);
		
		int next = (stateD + 69) % 128;
		stateA = next;
		int state = stateC;
		int low = state & 0x35;
		int high = state ^ 0x35 | low;
		int sum = (low ^ high) + ((high & low) << 1);
		stateB = sum % 128;
		if (sum % 2 != 0) {
			next += 113;
			stateA = ((stateD = next % 128) + 75) % 128;
			int unused = 22 / 0;
		}
		
        return value;
	}
}
