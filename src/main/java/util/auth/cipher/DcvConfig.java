/*
 * Stores the settings read through DcvSettings: code length, period with its time unit, hash
 * algorithm and start time, starting at 3, 20, minutes, SHA1 and 0. Setters check their input and,
 * on rejection, throw IllegalArgumentException with a message built by decodeString, leaving the
 * stored value as it was. Every getter and setter also steps four static counters shared by all
 * instances. Each step adds a constant, keeps the result mod 128 and branches on its parity, so
 * whether a setter accepts a value can depend on the calls made before it.
 */
package util.auth.cipher;

import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.codec.CipherState3;
import util.otp.DcvSettings;
import util.otp.TimeUnitMap.HashAlgorithm;
import util.otp.TimeUnitMap.TimeUnit;

public class DcvConfig implements DcvSettings {
	/**
	 * Length
	 */
	private int dcvLength = 3;
	/**
	 * Period
	 */
	private int dcvPeriod = 20;
	/**
	 * Time unit
	 */
	private TimeUnit dcvTimeUnit =
			DEFAULT_TIME_UNIT;
	/**
	 * Hash algorithm
	 */
	private HashAlgorithm dcvHashAlgorithm =
			DEFAULT_HASH_ALGORITHM;
	/**
	 * Start time
	 */
	private long dcvStartTime = 0L;

	/**
	 * Lookup table and mode flags for decoding message strings
	 */
	private static char[] decodeTable;
	/**
	 * initDecodeTable sets this true, so decodeString takes its byte path and never reaches the
	 * char or int paths while the flag stays set.
	 */
	private static boolean decodeFromBytes;
	private static boolean decodeFromChars;
	/**
	 * Subtracted from every table entry that decodeString looks up.
	 */
	private static int decodeOffset;

	/**
	 * Counters driving the control-flow checks
	 */
	private static int flowCounter = 1,
			branchCounter, branchState;
	/**
	 * flowCounter, flowState, branchCounter and branchState are static, so all instances read and
	 * overwrite the same four values.
	 */
	private static int flowState;

	static {
		// Runs first so that the decode table, offset and mode flags are set before any setter can
		// build an error message.
		DcvConfig.initDecodeTable();
		int i = 17 +
				(DcvConfig.flowState);
		DcvConfig.flowCounter = i % 128;
		DcvConfig.branchCounter = 0;
		DcvConfig.branchState = 1;
		int state = DcvConfig.branchState;
		// XOR plus twice the AND equals the sum, and -~x is x + 1, so this is state + 0x61. With
		// state 1 it gives 98, which is even, so the block ends at the +37 step: flowCounter 17,
		// then flowState 54.
		int sum = (state ^ 0x61) - ~((state & 0x61) << 1) - 1;
		DcvConfig.branchCounter = sum % 128;
		int counter = DcvConfig.flowCounter;
		if (sum % 2 != 0) {
			counter += 35;
			DcvConfig.flowState = counter % 128;
			throw null;
		}
		counter += 37;
		DcvConfig.flowState = counter % 128;
	}
	/**
	 * These constants are declared after the static block, so they are set only after it runs.
	 * Instance field initializers read them at construction, which always follows class
	 * initialization.
	 */
	private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MINUTES;

	private static final HashAlgorithm DEFAULT_HASH_ALGORITHM = HashAlgorithm.SHA1;

	static void initDecodeTable() {
		decodeOffset = 125;
		decodeFromBytes = true;
		decodeTable = new char[] {};
		decodeFromChars = true;
	}

	public int getDcvLength() {
		int state = branchState;
		int merged = state | 7;
		int common = state & 7;
		// (state | 7) + (state & 7) equals state + 7.
		int sum = merged + common;
		int reduced = sum % 128;
		branchCounter = reduced;
		int length = dcvLength;

		int low = state & 1;
		int diff = state ^ 1;
		int combined = diff | low;
		int overlap = low & combined;
		// combined is state | 1 and overlap is state & 1, so total is state + 1.
		int total = combined + overlap;
		int reducedTotal = total % 128;
		branchCounter = reducedTotal;
		int parity = total % 2;
		int counter = flowCounter;
		if (parity != 0) {
			int next = counter + 57;
			int reducedNext = next % 128;
			flowState = reducedNext;
			throw null;
		} else {
			int next = counter + 5;
			int reducedNext = next % 128;
			flowState = reducedNext;
		}
		// The stored length is returned unchanged; the arithmetic above only rewrites the shared
		// counters.
		return length;
	}

	public long getDcvStartTime() {
		int counter = flowCounter;
		flowState = (counter + 109) % 128;
		int branch = branchCounter;

		// (branch & 107) + (branch | 107) equals branch + 107.
		int sum = (branch & 107) + (branch | 107);
		int state = sum % 128;
		branchState = state;
		if (sum % 2 != 0) {
			counter += 69;
			flowState = counter % 128;
		}
		long startTime = dcvStartTime;
		int flow = flowState;
		int next = flow + 57;
		flowCounter = next % 128;
		if (next % 2 == 0) {
			int diff = state ^ 124;
			int half = (state | 124) >>> 1;
			int total = (diff ^ half) + (half | diff);
			branchCounter = total / 10570;
			if (total + 3 == 0) {
				return startTime;
			}
		} else {
			int diff = state ^ 21;
			int carry = (state & 21) << 1;
			int total = (diff & carry) + (carry | diff);
			branchCounter = total % 128;
			if (total % 2 == 0) {
				return startTime;
			}
		}
		flow += 89;
		flowCounter = flow % 128;
		throw null;
	}

	/**
	 * Returns the stored time unit; only the shared counters change on the way.
	 */
	public TimeUnit getDcvTimeUnit() {
		int counter = flowCounter;
		flowState = (counter + 1) % 128;
		int k = counter + 83;
		flowState = k % 128;
		TimeUnit timeUnit;
		check: {
			if (k % 2 != 0) {
				int product = branchState * 36;
				branchCounter = product << 6897;
				if (product % 4 != 0) {
					timeUnit = dcvTimeUnit;
					int fail = 96 / 0;
					break check;
				}
			} else {

				int sum = branchState + 45;
				branchCounter = sum % 128;
				if (sum % 2 != 0) {
					timeUnit = dcvTimeUnit;
					int fail = 96 / 0;
					break check;
				}
			}
			flowState = (counter + 15) % 128;
			counter += 107;
			flowState = counter % 128;
			timeUnit = dcvTimeUnit;
		}

		int state = branchState;
		int doubled = (state ^ 0x45 | state & 0x45) << 1;
		int negated = -(~state & 0x45 | state & ~0x45);
		branchCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
		return timeUnit;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDcvHashAlgorithm(HashAlgorithm hashAlgorithm) throws UnsupportedEncodingException {
		int counter = flowCounter;

		flowState = (counter + 99) % 128;

		int state = branchState;

		int common = state & 35;

		int doubled = (state ^ 35 | common) << 1;

		int negated = -(~common & (state | 35));
		// These counter updates come before the null check, so a rejected call still changes the
		// shared state.
		branchCounter = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;

		// A null algorithm is refused and the stored algorithm is left as it was.
		if (hashAlgorithm == null) {
			throw new IllegalArgumentException(decodeString("",
					null, null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127).intern());
		}

		dcvHashAlgorithm = hashAlgorithm;

		counter++;

		flowState = counter % 128;

		int overlap = state & 87;
		branchCounter = (overlap - ~-(-(state ^ 87 | overlap)) - 1) % 128;
	}

	/**
	 * Decodes a message string from the byte, char or int codes, read in reverse order.
	 */
	private static String decodeString(
			String encoded, int[] codes,
			String chars, int shift) throws UnsupportedEncodingException {
		char[] charCodes = chars != null ? chars.toCharArray() : null;
		byte[] byteCodes = encoded != null ? encoded.getBytes("") : null;
		// CipherState3.length and CipherState3.index are static fields of another class, so
		// holding this lock keeps concurrent decodes from overwriting each other's loop position.
		synchronized (CipherState3.lock) {
			char[] table = decodeTable;
			int offset = decodeOffset;
			if (decodeFromBytes) {
				char[] decoded = new char[CipherState3.length = byteCodes.length];
				CipherState3.index = 0;
				while (CipherState3.index < CipherState3.length) {
					int position = CipherState3.index;
					// Input is read back to front. For a 3-byte input, position 0 reads byte 2 and
					// position 2 reads byte 0; each byte plus shift indexes the table, then offset
					// is subtracted.
					decoded[position] = (char) (table[byteCodes[CipherState3.length - 1 - position] + shift] - offset);
					CipherState3.index = position + 1;
				}
				return new String(decoded);
			}
			if (decodeFromChars) {
				char[] decoded = new char[CipherState3.length = charCodes.length];
				CipherState3.index = 0;
				while (CipherState3.index < CipherState3.length) {
					int position = CipherState3.index;
					// The char and int paths subtract shift from the code instead of adding it.
					decoded[position] = (char) (table[charCodes[CipherState3.length - 1 - position] - shift] - offset);
					CipherState3.index = position + 1;
				}
				return new String(decoded);
			}
			char[] decoded = new char[CipherState3.length = codes.length];
			CipherState3.index = 0;
			while (CipherState3.index < CipherState3.length) {
				int position = CipherState3.index;
				decoded[position] = (char) (table[codes[CipherState3.length - 1 - position] - shift] - offset);
				CipherState3.index = position + 1;
			}
			return new String(decoded);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDcvLength(int dcvLength) throws UnsupportedEncodingException {
		int state = branchState;
		int doubled = (state | 121) << 1;
		int negated = -(~state & 121 | state & ~121);
		// Twice (state | 121) minus (state ^ 121) equals state + 121, so mixed is (state + 121)
		// mod 128.
		int sum = (doubled & negated) + (negated | doubled);
		int mixed = sum % 128;
		branchCounter = mixed;
		// break check jumps to the upper-bound test, and break invalid jumps to the throw after
		// both blocks.
		invalid: {
			check: {
				if (sum % 2 != 0) {
					flowCounter = (flowState + 53) % 128;
				} else {
					int next = flowCounter + 75;
					flowState = next % 128;
					if (next % 2 == 0) {
						// Only the path with sum even and next even checks the lower bound 3. Here
						// any length of at least 3 moves on to the cap.
						if (dcvLength >= 3) {
							break check;
						}
						break invalid;
					}
				}
				// Reached when sum is odd or next is odd. Only lengths of 5 or more pass, so after
				// the cap below this route keeps 5 or nothing.
				if (dcvLength < 5) {
					flowCounter = (flowState + 61) % 128;
					break invalid;
				}
			}
			int diff = mixed ^ 53;
			int total = ((mixed & 53 | diff) << 1) - diff;
			branchState = total % 128;
			// The cap is 5 when total is even and 4 when it is odd. With the lower bounds above,
			// an accepted length never leaves the range 3 to 5. For example, 4 passes at 287 and
			// clears either cap.
			if (total % 2 == 0) {
				if (dcvLength > 5) {
					break invalid;
				}
				flowState = (flowCounter + 117) % 128;
			} else if (dcvLength > 4) {
				break invalid;
			}
			// Assigned only after the value passed both a lower and an upper bound.
			this.dcvLength = dcvLength;
			int overlap = mixed & 17;
			int rest = (mixed | 17) & ~overlap;
			int carry = -(-(overlap << 1));
			int result = ((rest | carry) << 1) - (carry ^ rest);
			branchState = result % 128;
			if (result % 2 == 0) {
				int fail = 58 / 0;
				return;
			}
			flowState = (flowCounter + 43) % 128;
			return;
		}
		// Every rejected length ends here and the stored length is left unchanged.
		throw new IllegalArgumentException(decodeString("",
				null,
				null,
				127 - Color.red(0)).intern());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDcvStartTime(long dcvStartTime) throws UnsupportedEncodingException {
		int state = branchState;
		branchCounter = (((state | 7) << 1) - (state ^ 7)) % 128;

		// Zero is accepted as a start time; any negative value is refused before the field is
		// written.
		if (dcvStartTime < 0) {
			throw new IllegalArgumentException(decodeString("",
					null, null, 126 - Process.getGidForName("")).intern());
		}

		this.dcvStartTime = dcvStartTime;

		int next = flowCounter + 93;

		flowState = next % 128;
		branchCounter = next % 2 != 0
				? (state | 15) / (state & 15) + 16855
				: ((state & 75) + (state | 75)) % 128;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDcvTimeSetting(int dcvPeriod, TimeUnit dcvTimeUnit)
			throws UnsupportedEncodingException {
		// setDcvTimeSetting checks the unit first, then derives a maximum period from that unit,
		// then checks the period against it.
		flowState = (flowCounter + 105) % 128;
		branchState = (branchCounter + 27) % 128;

		if (dcvTimeUnit == null) {
			throw new IllegalArgumentException(decodeString("",
					null, null,
					127 - KeyEvent.keyCodeFromString("")).intern());
		}

		TimeUnit seconds = TimeUnit.SECONDS;
		// 59 stays the maximum for MINUTES. For SECONDS it is raised to 99 only when the parity
		// check below is odd.
		int maxPeriod = 59;

		if (dcvTimeUnit == seconds) {
			int state = branchState;
			// Equals state + 75, by the same identity as in the static block.
			int sum = (state ^ 75) - ~((state & 75) << 1) - 1;
			branchCounter = sum % 128;
			if (sum % 2 != 0) {
				maxPeriod = 99;
			}
		} else {
			flowCounter = (flowState + 81) % 128;
			if (dcvTimeUnit == TimeUnit.MINUTES) {
				int state = branchState;
				int diff = state & ~9 | ~state & 9;
				int carry = -(-((state & 9) << 1));
				int sum = ((diff ^ carry) + ((carry & diff) << 1)) % 128;
				branchCounter = sum;
				branchState = (((sum ^ 97 | sum & 97) << 1) - (sum & ~97 | ~sum & 97)) % 128;
			} else {
				// Any unit other than SECONDS, MINUTES or HOURS is refused here.
				if (dcvTimeUnit != TimeUnit.HOURS) {
					throw new IllegalArgumentException(decodeString("",
							null, null, 127 - View.MeasureSpec.getSize(0)).intern());
				}
				int flow = (flowCounter + 113) % 128;
				flowState = flow;
				int branch = branchCounter;
				int overlap = branch & 65;
				int sum = overlap + (branch ^ 65 | overlap);
				branchState = sum % 128;
				// For HOURS the maximum is 28 or 48, depending on the parity of (branch & 65) +
				// (branch | 65).
				if (sum % 2 == 0) {
					maxPeriod = 28;
				} else {
					flowCounter = (flow + 61) % 128;
					maxPeriod = 48;
				}
				int common = branch & 105;
				int doubled = (branch ^ 105 | common) << 1;
				int negated = -((branch | 105) & ~common);
				int total = (doubled ^ negated) + ((negated & doubled) << 1);
				branchState = total % 128;
				if (total % 2 == 0) {
					flow += 123;
					flowCounter = flow % 128;
				}
			}
		}

		// A period of zero or less skips to the final throw.
		if (dcvPeriod > 0) {
			int flow = flowState;
			int next = flow + 121;
			flowCounter = next % 128;
			// When next is even, the call falls to the throw whatever the period is.
			if (next % 2 != 0) {
				int state = branchState;
				int sum = -2 - ~((state ^ 52) + ((state & 52) << 1));
				branchCounter = sum % 128;
				if (sum % 2 == 0) {
					flow += 111;
					flowCounter = flow % 128;
				}
				if (dcvPeriod <= maxPeriod) {
					// The unit and period are written together only after every check passes, so a
					// rejected call changes neither. For example, MINUTES with 20 is stored on
					// this path, while 60 is refused.
					this.dcvTimeUnit = dcvTimeUnit;
					this.dcvPeriod = dcvPeriod;
					int common = state & 67;
					int merged = state ^ 67 | common;
					branchCounter = (((common | merged) << 1) - (common ^ merged)) % 128;
					return;
				}
			}
		} else {
			flowState = (flowCounter + 23) % 128;
		}
		// A single throw covers a non-positive period, a period above the maximum and the
		// even-parity case.
		throw new IllegalArgumentException(decodeString("",
				null, null, 127 - Color.green(0)).intern());
	}

	public HashAlgorithm getDcvHashAlgorithm() {
		int j = flowCounter + 51;
		int k = j % 128;
		flowState = k;
		if (j % 2 != 0) {
			int mixed = branchCounter | 102;
			int shifted = mixed >>> mixed;
			branchState = shifted % 12543;
			if (shifted % 5 == 0) {
				flowCounter = (k + 67) % 128;
			}
		} else {

			int branch = branchCounter;

			int sum = (branch ^ 79)
					+ ((branch & 79)
					<< 1);
			branchState = sum % 128;
			if (sum % 2 == 0) {
				flowCounter = (k + 67) % 128;
			}
		}

		// The stored algorithm is returned unchanged; the surrounding steps only move the
		// counters.
		HashAlgorithm hashAlgorithm = dcvHashAlgorithm;

		// -2 - ~y equals y - 1, so total is branchCounter + 15.
		int total = -2 - ~(branchCounter + 16);
		branchState = total % 128;
		if (total % 2 == 0) {
			k += 49;
			flowCounter = k % 128;
		}
		return hashAlgorithm;
	}

	/**
	 * Returns the stored period while advancing flowCounter and flowState.
	 */
	public int getDcvPeriod() {
		int k = (flowCounter + 87) % 128;
		flowState = k;
		int j = k + 33;
		flowCounter = j % 128;
		if (j % 2 == 0) {
			int quotient = branchState / 71;
			branchCounter = quotient >> 26780;
			if (quotient - 5 != 0) {
				throw null;
			}
		} else {

			int sum = branchState + 71;

			branchCounter = sum % 128;

			if (sum % 2 != 0) {
				throw null;
			}

		}
		int ret = dcvPeriod;

		int branch = branchCounter;

		int common = branch & 9;
		int merged = -(-(branch ^ 9 | common));
		// merged is branch | 9, so total is (branch & 9) + (branch | 9), which equals branch + 9.
		int total = (common ^ merged) + ((merged & common) << 1);
		branchState = total % 128;

		if (total % 2 == 0) {
			int fail = 40 / 0;
			k += 59;
			flowCounter = k % 128;
			return ret;
		}

		k += 87;
		flowCounter = k % 128;
		return ret;
	}
}
