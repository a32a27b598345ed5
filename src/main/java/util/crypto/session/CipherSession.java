/*
 * Encrypts a key under a PIN for one protocol version and keeps the resulting IV and ciphertext
 * together with mode, tag, slot and key length. The constructor does all the work: it checks the
 * version, draws a 16-byte IV, runs CipherWrapper over the key and PIN bytes, and clears its
 * temporary byte copies. It then validates mode, tag and slot. Package accessors return the stored
 * values while stepping static counters shared by every instance, and wipeSecrets clears the IV
 * and ciphertext arrays.
 */
package util.crypto.session;

import android.graphics.Color;
import android.view.ViewConfiguration;

import util.data.ByteSequence;
import util.auth.result.AuthException;
import util.crypto.auth.pin.PinData;
import util.random.RandomGenerator;
import util.cipher.AuthUtils;
import util.crypto.engine.CipherWrapper;
import util.codec.CipherState2;
import util.session.AuthProtocol;
import util.security.Credential;

public final class CipherSession {

	// Counters driving the opaque branch checks in the accessors.
	private static int guardSeed;
	private static int guardMark;
	private static int guardState;
	private static int guardStep;

	/**
	 * Round keys for buildText, cloned on each call so processKeys changes only the copy;
	 * buildText reads entries 0 to 17, so a schedule used with non-empty data needs at least 18
	 * entries.
	 */
	private static int[] keySchedule;

	private byte[] iv = new byte[0];
	private byte[] encrypted = new byte[0];

	private final byte mode;
	private final int tag;
	private final int slot;
	private final int version;
	private final int keyLength;

	static {
		guardStep = 1;
		initKeySchedule();
		guardMark = 0;
		guardState = 1;
		// guardSeed is still 0 here, so guardStep ends at 67, with guardMark at 0 and guardState
		// at 1.
		guardStep = (guardSeed + 67) % 128;
	}

	static void initKeySchedule() {
		keySchedule = new int[]{};
	}

	// Decodes an int-packed string using the shared block cipher state.
	private static String buildText(int[] data, int length) {
		// All block state lives in static CipherState2 fields, so holding its lock keeps
		// concurrent calls from mixing index, left and right.
		synchronized (CipherState2.lock) {
			char[] buffer = new char[4];
			char[] result = new char[data.length << 1];
			int[] schedule = CipherSession.keySchedule.clone();
			CipherState2.index = 0;

			// Each pass consumes two ints: the high and low 16 bits of each become four chars, the
			// first int forming the left half and the second the right half; data[index + 1] is
			// read, so data needs an even length.
			while (CipherState2.index < data.length) {
				buffer[0] = (char) (data[CipherState2.index] >> 16);
				buffer[1] = (char) data[CipherState2.index];
				buffer[2] = (char) (data[CipherState2.index + 1] >> 16);
				buffer[3] = (char) data[CipherState2.index + 1];

				CipherState2.left = (buffer[0] << 16) + buffer[1];
				CipherState2.right = (buffer[2] << 16) + buffer[3];

				CipherState2.processKeys(schedule);

				// Sixteen rounds: XOR left with the round key, mix it through roundFunction into
				// right, then swap the halves.
				for (int i = 0; i < 16; ++i) {
					CipherState2.left ^= schedule[i];
					CipherState2.right = CipherState2.roundFunction(CipherState2.left) ^ CipherState2.right;

					int tmp = CipherState2.left;
					CipherState2.left = CipherState2.right;
					CipherState2.right = tmp;
				}

				// Undoes the last swap and XORs in the final two schedule entries, 16 and 17,
				// before the halves are split back into four chars.
				int secondStage = CipherState2.left;
				CipherState2.left = CipherState2.right;
				CipherState2.right = secondStage;

				CipherState2.right ^= schedule[16];
				CipherState2.left ^= schedule[17];

				int scaled = CipherState2.right;
				int firstStage = CipherState2.left;
				buffer[0] = (char) (firstStage >>> 16);
				buffer[1] = (char) firstStage;
				buffer[2] = (char) (scaled >>> 16);
				buffer[3] = (char) scaled;

				CipherState2.processKeys(schedule);

				// Each pair of ints fills four chars starting at index * 2, so result, twice the
				// int count, is filled exactly; for example index 2 writes chars 4 to 7.
				result[CipherState2.index << 1] = buffer[0];
				result[(CipherState2.index << 1) + 1] = buffer[1];
				result[(CipherState2.index << 1) + 2] = buffer[2];
				result[(CipherState2.index << 1) + 3] = buffer[3];

				CipherState2.index += 2;
			}

			// Only the first length chars are kept, dropping any padding from the last block.
			return new String(result, 0, length);
		}
	}

	public CipherSession(
			byte mode,
			int tag,
			int slot,
			int version,
			Credential pin,
			ByteSequence key,
			boolean shouldWipeCredentials) throws AuthException {

		AuthUtils.check(new Object[]{});
		AuthUtils.check(new Object[]{});
		AuthUtils.check(new Object[]{});
		// Only PROVISIONING_PROTOCOL_V3 is accepted, and this check runs before any credential
		// bytes are read.
		if(version != AuthProtocol.PROVISIONING_PROTOCOL_V3.getVersion()) {
			throw new IllegalArgumentException(buildText(new int[]{}, 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
		}

		RandomGenerator random = new RandomGenerator();

		// The PIN must be a PinData; its value is turned to text and then to bytes with the
		// platform default charset.
		byte[] pin_bytes = ((PinData) pin).getValue().toString().getBytes();
		byte[] key_bytes = key.toByteArray();
		try {
			// The IV comes from its own RandomGenerator, while random goes into CipherWrapper
			// together with the version and key length.
			iv = new RandomGenerator().nextBytes(16);
			encrypted = new CipherWrapper(iv, random, version, key.length()).process(key_bytes, pin_bytes);
		} finally {
			AuthUtils.clear(pin_bytes);
			AuthUtils.clear(key_bytes);
			if(shouldWipeCredentials) {
				key.wipe();
				pin.wipe();
			}
		}

		// Mode, tag and slot are checked only after encryption and clearing, so a rejected call
		// has already wiped the credentials when the flag is set. Example: mode 2, tag 255 and
		// slot 0 to 255 pass; slot 256 or -1 throws.
		if(mode != 2) {
			throw new IllegalArgumentException(buildText(new int[]{}, 23 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
		}
		if(tag != 255) {
			throw new IllegalArgumentException(buildText(new int[]{}, 13 - Color.red(0)).intern());
		}
		if(!(slot >= 0 && slot<=255)) {
			throw new IllegalArgumentException(buildText(new int[]{}, 13  + (ViewConfiguration.getTapTimeout()>>16)).intern());
		}

		this.mode = mode;
		this.tag = tag;
		this.slot = slot;
		this.version = version;
		this.keyLength = key.length();
	}

	/**
	 * Each accessor reads the static counters, writes new values reduced modulo 128 and branches
	 * on whether an intermediate is odd; the counters are static and unsynchronized, so a call on
	 * any instance changes what the next call sees.
	 */
	int getSlot() {
		int guardSeed = CipherSession.guardSeed;
		int next = (guardSeed + 95) % 128;
		guardStep = next;
		int guardState = CipherSession.guardState;
		int masked = guardState & 0x6f;
		int doubled = (guardState ^ 0x6f | masked) << 1;
		int negated = -((guardState | 0x6f) & ~masked);
		int sum = (doubled ^ negated) + ((negated & doubled) << 1);
		guardMark = sum % 128;
		// Java's % keeps the sign, so sum % 2 != 0 also holds for negative odd values.
		if (sum % 2 != 0) {
			guardSeed += 3;
			guardStep = guardSeed % 128;
			if (guardSeed % 2 != 0) {
				throw null;
			}
		} else {
			next += 37;
			CipherSession.guardSeed = next % 128;
		}
		int slot = this.slot;
		CipherSession.guardSeed = (guardStep + 13) % 128;
		return slot;
	}

	/**
	 * Returns the field's own array, not a copy.
	 */
	byte[] getEncrypted() {
		int next = (guardSeed + 25) % 128;
		guardStep = next;
		int mark = guardMark;
		int masked = mark & 0x55;
		int merged = -(-(mark ^ 0x55 | masked));
		int sum = (masked ^ merged) + ((masked & merged) << 1);
		guardState = sum % 128;
		if (sum % 2 == 0) {
			guardSeed = (next + 99) % 128;
		}
		byte[] encrypted = this.encrypted;
		next += 113;
		guardSeed = next % 128;
		int total = (mark & 0x2e) + (mark | 0x2e) - 1;
		guardState = total % 128;
		if (total % 2 == 0) {
			throw null;
		}
		return encrypted;
	}

	int getKeyLength() {
		int guardState = CipherSession.guardState;
		int mark = guardMark = (((guardState ^ 5 | guardState & 5) << 1)
				- ~-(~guardState & 5 | guardState & ~5) - 1) % 128;
		int keyLength = this.keyLength;
		int guardSeed = CipherSession.guardSeed;
		guardStep = (guardSeed + 109) % 128;
		int sum = mark + 45;
		CipherSession.guardState = sum % 128;
		if (sum % 2 == 0) {
			guardSeed += 11;
			guardStep = guardSeed % 128;
			int trap = 86 / 0;
		}
		return keyLength;
	}

	/**
	 * Both iv and encrypted are passed to AuthUtils.clear on each path before the counters are
	 * updated.
	 */
	public void wipeSecrets() {
		int guardState = CipherSession.guardState;
		int sum = (guardState & 0x21) + (guardState | 0x21);
		guardMark = sum % 128;
		if (sum % 2 != 0) {
			int step = guardSeed + 11;
			guardStep = step % 128;
			if (step % 2 != 0) {
				AuthUtils.clear(iv);
				AuthUtils.clear(encrypted);
				throw null;
			}
		}
		AuthUtils.clear(iv);
		AuthUtils.clear(encrypted);
		guardStep = (guardSeed + 95) % 128;
		int mark = guardMark;
		int masked = mark & 0x2f;
		CipherSession.guardState = (((mark ^ 0x2f | masked) << 1) - ((mark | 0x2f) & ~masked)) % 128;
	}

	/**
	 * Returns the stored IV array itself, not a copy.
	 */
	byte[] getIv() {
		int seed = guardSeed = (guardStep + 87) % 128;
		int mark = guardMark;
		guardState = ((mark & 0x5b) + (mark | 0x5b)) % 128;
		byte[] iv = this.iv;
		guardStep = (seed + 101) % 128;
		int low = mark & 0x13;
		int high = mark | 0x13;
		guardState = ((low & high) + (low | high)) % 128;
		return iv;
	}

	int getTag() {
		int guardStep = CipherSession.guardStep;
		guardSeed = (guardStep + 113) % 128;
		int guardState = CipherSession.guardState;
		int sum = (guardState ^ 0x60) + ((guardState & 0x60) << 1) - 1;
		int mark = sum % 128;
		guardMark = mark;
		if (sum % 2 == 0) {
			int step = guardStep + 101;
			guardSeed = step % 128;
			if (step % 2 == 0) {
				int tag = this.tag;
				int masked = mark & 0x49;
				int next = ((mark ^ 0x49 | masked) << 1) - ~-((mark | 0x49) & ~masked) - 1;
				CipherSession.guardState = next % 128;
				if (next % 2 == 0) {
					int trap = 91 / 0;
					return tag;
				}
				guardStep += 99;
				CipherSession.guardStep = ((guardSeed = guardStep % 128) + 61) % 128;
				return tag;
			}
		}
		throw null;
	}

	byte getMode() {
		int seed = (guardStep + 3) % 128;
		guardSeed = seed;
		int guardState = CipherSession.guardState;
		int sum = ((guardState | 0xf) << 1) - (guardState ^ 0xf);
		guardMark = sum % 128;
		if (sum % 2 != 0) {
			guardStep = (seed + 53) % 128;
		}
		byte mode = this.mode;
		seed += 121;
		guardStep = seed % 128;
		int merged = guardState | 0x5f;
		int doubled = merged << 1;
		int negated = -(merged & ~(guardState & 0x5f));
		guardMark = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
		return mode;
	}
}
