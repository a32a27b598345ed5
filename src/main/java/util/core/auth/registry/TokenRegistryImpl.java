/*
 * Reads the token identifiers held by the smart card bridge into a set of strings and checks
 * single tokens for presence. getTokens calls SmartCardBridge.INSTANCE.queryTokens with small
 * buffers. While the bridge answers -102, it repeats the call first with a longer length array,
 * then with a byte buffer sized to the sum of the lengths. On 0 it cuts the byte buffer into one
 * string per length, using a charset name that decodeString derives from its keys. The static
 * counters are stepped modulo 128 between steps, and their parity picks between branches.
 */
package util.core.auth.registry;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import util.errors.AuthDenied;
import util.auth.session2.SmartCardBridge;
import util.core.auth.token.TokenRegistry;
import util.codec.CharCipher;

/**
 * TokenRegistryImpl is a utility class for smart card access to the token registry 
 *
 */
public class TokenRegistryImpl implements TokenRegistry {
	
	/**
	 * Round keys for decodeString, set by initKeys from the static initializer before any
	 * decoding.
	 */
	private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

	private static int counterA;
	
    private static int stateB ;
    private static int stateC ;
    private static int stateD ;

static {
    	// counterA starts at 1, so s is 118, which is even, and the static initializer completes
    	// without the throw.
    	counterA = 1 ;
    	TokenRegistryImpl.initKeys();
    	stateB = 0 ;
    	stateC = 1 ;
    	int s = counterA + 117 ;
    	stateD = s % 128 ;
    	if (s % 2 != 0 ) { 
    		throw null;
    	}
    }
	@Override
	public Set<String> getTokens() throws AuthDenied {
		// slotLen receives the per-token byte lengths and tokenCount the number of entries.
		// numSlots[0] carries the byte-buffer size and slotNum the token bytes, so the first call
		// has room for ten lengths and one byte.
		int[] tokenCount = {10};
		int[] slotLen = new int[10];
		int[] numSlots = {1};
		byte[] slotNum = new byte[1];
		// create an empty set that we will return to the caller, and populate it.
		Set<String> tokens = new HashSet<String>();
		
		int ret = SmartCardBridge.INSTANCE.queryTokens(slotNum, numSlots, slotLen, tokenCount);
		// -102: the query is repeated with larger buffers
		resize: {
			// When tokenCount[0] exceeds the threshold, slotLen is reallocated to that count and
			// the query repeated. The threshold is 53 or 10, depending on the parity of mixed.
			if (ret == -102) {
				int next = (stateD + 69) % 128;
				counterA = next;
				int current = stateB;
				int mixed = (current ^ 0x7b) + ((current & 0x7b) << 1);
				stateC = mixed % 128;
				if (mixed % 2 == 0) {
					if (tokenCount[0] <= 53) {
						next += 41;
						stateD = next % 128;
						break resize;
					}
				} else if (tokenCount[0] <= 10) {
					break resize;
				}
				slotLen = new int[tokenCount[0]];
				ret = SmartCardBridge.INSTANCE.queryTokens(slotNum, numSlots, slotLen, tokenCount);
				int last = stateB;
				stateC = (-2 - ~((last & 0x10) + (last | 0x10))) % 128;
			}
		}
		// Still -102: the byte buffer is sized to the total of all reported lengths and the query
		// runs once more.
		if (ret == -102) {
			int current = stateC;
			numSlots[0] = 0;
			stateB = (current + 111) % 128;
			int k = 0;
			while (k < slotLen.length) {
				int next = (counterA + 113) % 128;
				stateD = next;
				int mixed = stateB + 85;
				stateC = mixed % 128;
				if (mixed % 2 == 0) {
					numSlots[0] *= slotLen[k];
					k += 53;
					continue;
				}
				next += 23;
				counterA = next % 128;
				int total = numSlots[0];
				int len = slotLen[k];
				// Adds len to total: for lengths 4 and 6 the running value goes 0, 4, 10.
				numSlots[0] = ((total ^ len | total & len) << 1) - ~-(~total & len | ~len & total) - 1;
				// Advances k by one, since (k & 2) + (k | 2) equals k + 2.
				k = (k & 2) + (k | 2) - 1;
			}
			slotNum = new byte[numSlots[0]];
			ret = SmartCardBridge.INSTANCE.queryTokens(slotNum, numSlots, slotLen, tokenCount);
			int last = stateB;
			int both = last & 0x29;
			int either = -(-(last ^ 0x29 | both));
			int mixed = (both & either) + (either | both);
			stateC = mixed % 128;
			if (mixed % 2 != 0) {
				counterA = (stateD + 101) % 128;
			}
		}
		
		// On 0, slotNum holds the tokens end to end, in the same order as slotLen.
		if (ret == 0) {
			int current = stateC;
			int next = ((current & 0x2f) + (current | 0x2f)) % 128;
			stateB = next;
			int both = next & 0x51;
			stateC = (both - ~(next ^ 0x51 | both) - 1) % 128;
			int offset = 0;
			int j = 0;
			while (j < slotLen.length) {
				try {
					// Each token is the slice of slotLen[j] bytes starting at offset, read with
					// the charset name from decodeString; an unknown charset skips only that
					// slice.
					String token = new String(slotNum, offset, slotLen[j], decodeString("", 5 - TextUtils.getCapsMode("", 0, 0)).intern());
					int state = stateC;
					int diff = state & ~0x4b | ~state & 0x4b;
					int carry = (state & 0x4b) << 1;
					int mixed = (diff & carry) + (carry | diff);
					stateB = mixed % 128;
					int counter = stateD;
					boolean empty;
					if (mixed % 2 != 0) {
						counter += 41;
						counterA = counter % 128;
						empty = token.equals("");
						int check = 13 / 0;
					} else {
						counter += 71;
						counterA = counter % 128;
						empty = token.equals("");
					}
					// Empty strings are not added, and duplicate tokens collapse into one entry in
					// the HashSet.
					if (!empty) {
						int value = stateC;
						stateB = (((value | 0x2d) << 1) - (value ^ 0x2d)) % 128;
						tokens.add(token);
						int added = stateB;
						int bit = added & 0x1d;
						stateC = (((added | 0x1d) & ~bit) + (bit << 1)) % 128;
					}
					int value = stateB;
					int bit = value & 0x31;
					int sum = bit - ~-(-(value ^ 0x31 | bit)) - 1;
					stateC = sum % 128;
					if (sum % 2 == 0) {
						stateD = (counterA + 69) % 128;
					}
				} catch (UnsupportedEncodingException e) {
					// a token that cannot be decoded is skipped
				}
			
				// Moves offset past this token: lengths 3 then 5 give offsets 0, 3, 8.
				int length = -(-slotLen[j]);
				offset = (offset | length) + (offset & length);
				// Adding 2 and then applying -2 - ~j, which is j - 1, moves j to the next length.
				j += 2;
				j = -2 - ~j;
				int counter = stateD + 37;
				counterA = counter % 128;
				if (counter % 2 == 0) {
					int state = stateB;
					stateC = ((state | 0x4c) << ((state & 0x4c) >>> 1)) + 10948;
					continue;
				}
				int state = stateB;
				stateC = ((state ^ 0x51) + ((state & 0x51) << 1)) % 128;
			}
	
		}
		counterA = (stateD + 97) % 128;
		int current = stateC;
		int both = current & 0x15;
		int either = -(-(current ^ 0x15 | both));
		stateB = (((both | either) << 1) - (either ^ both)) % 128;
		return tokens;
	}
	
	static void initKeys() {
        keyA = '\u65ec';
        keyB = '\uc81f';
        keyD = '\u9316';
        keyC = '\u5308';
	}
	/**
	 * Decrypts chars in pairs through 16 rounds using keyA to keyD and a round sum that starts at
	 * 58224 and drops by 40503 each round. It returns the first subLen chars. The input length
	 * must be even, because each step reads two chars. CharCipher.position is a shared static
	 * cursor, so it is reset and advanced only under CharCipher.LOCK.
	 */
	static private String decodeString(String string, int subLen) {
		char[] chars = string != null ? string.toCharArray() : null;
		synchronized (CharCipher.LOCK) {
			char[] output = new char[chars.length];
			CharCipher.position = 0;
			char[] block = new char[2];
			while (true) {
				int position = CharCipher.position;
				if (position >= chars.length) {
					return new String(output, 0, subLen);
				}
				block[0] = chars[position];
				position++;
				block[1] = chars[position];
				// 16 rounds of block decryption over each pair of chars
				int sum = 58224;
				for (int round = 0; round < 16; round++) {
					char right = block[1];
					char left = block[0];
					char newRight = (char) (right - ((left + sum) ^ ((left << 4) + keyA) ^ ((left >>> 5) + keyB)));
					block[1] = newRight;
					int mixed = (newRight + sum) ^ ((newRight << 4) + keyC);
					block[0] = (char) (left - (((newRight >>> 5) + keyD) ^ mixed));
					sum -= 40503;
				}
				int index = CharCipher.position;
				output[index] = block[0];
				output[index + 1] = block[1];
				CharCipher.position = index + 2;
			}
		}
	}

	/**
	 * Returns the answer of SmartCardBridge.INSTANCE.containsToken for sn; the counter updates
	 * around the call do not enter into that answer.
	 */
	@Override
	public boolean hasToken(String sn) throws AuthDenied {
		int state = stateB;
		int diff = state ^ 0x19;
		int doubled = (state & 0x19 | diff) << 1;
		int negated = -diff;
		int mixed = ((doubled | negated) << 1) - (doubled ^ negated);
		stateC = mixed % 128;
		boolean found;
		if (mixed % 2 == 0) {
			stateD = (counterA + 5) % 128;
			found = SmartCardBridge.INSTANCE.containsToken(sn);
			int check = 30 / 0;
		} else {
			found = SmartCardBridge.INSTANCE.containsToken(sn);
		}
		int next = stateB + 26;
		int result = ~next + (next << 1);
		stateC = result % 128;
		if (result % 2 == 0) {
			throw null;
		}
		counterA = (stateD + 55) % 128;
		return found;
	}
	

}
