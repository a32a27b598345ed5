/*
 * A CipherCallback whose process method overwrites the bytes of a non-null, non-empty buffer with
 * bytes from RandomGenerator, while advancing its own static counters. The counters' parity picks
 * which of two loop steps runs and whether an early throw happens. If an AuthException escapes,
 * decodeString produces a method name that is looked up on AuthException and invoked reflectively
 * to get the message for the CallbackException thrown in its place. decodeString runs a 16-round
 * Feistel network over pairs of ints, holding CipherState2.lock because it works through
 * CipherState2's shared static fields.
 */
package util.auth.result;

import java.lang.reflect.Method;

import android.view.ViewConfiguration;

import util.random.RandomGenerator;
import util.sdk.support.callback.CipherCallback;
import util.codec.CipherState2;
import util.sdk.support.error.CallbackException;

class BlockCipher implements CipherCallback {

	private static int[] keyTable;
	private static int counterA, counterB, counterC, counterD = 1;

	// decodes an int-packed string with a 16-round Feistel network over the key table
	private static String decodeString(final int[] input, final int counter) {

		synchronized (CipherState2.lock) {
			// Each input int yields two chars, so ori holds input.length * 2 chars; input length
			// must be even because every block reads index and index + 1.
			final char ar[] = new char[4], ori[] = new char[input.length << 1];
			// Working on a clone keeps keyTable's contents unchanged whatever rotateKey does to
			// the array; the rounds read key[0] to key[17], so the table needs at least 18
			// entries.
			final int key[] = keyTable.clone();
			CipherState2.index = 0;
			while (CipherState2.index < input.length) {

				ar[0] = (char) (input[CipherState2.index] >> 16);
				ar[1] = (char) input[CipherState2.index];
				ar[2] = (char) (input[CipherState2.index + 1] >> 16);
				ar[3] = (char) input[CipherState2.index + 1];
				// Rebuilding from the split chars gives back the original int, since ar[1] holds
				// the low 16 bits unsigned.
				CipherState2.left = (ar[0] << 16) + ar[1];
				CipherState2.right = (ar[2] << 16) + ar[3];
				CipherState2.rotateKey(key);
				for (int i = 0; i < 16; i++) {
					CipherState2.right = CipherState2.round(CipherState2.left ^= key[i])
							^ CipherState2.right;
					final int tmp = CipherState2.left;
					CipherState2.left = CipherState2.right;
					CipherState2.right = tmp;
				}
				// Undoes the swap made by the last round before the final two key whitenings.
				final int tmp = CipherState2.left;
				CipherState2.left = CipherState2.right;
				CipherState2.right = tmp;
				CipherState2.right ^= key[16];
				CipherState2.left ^= key[17];
				ar[0] = (char) (CipherState2.left >>> 16);
				ar[1] = (char) CipherState2.left;
				ar[2] = (char) (CipherState2.right >>> 16);
				ar[3] = (char) CipherState2.right;
				CipherState2.rotateKey(key);
				ori[CipherState2.index << 1] = ar[0];
				ori[(CipherState2.index << 1) + 1] = ar[1];
				ori[(CipherState2.index << 1) + 2] = ar[2];
				ori[(CipherState2.index << 1) + 3] = ar[3];
				CipherState2.index += 2;
			}
			// Only the first counter chars are kept, trimming block padding.
			return new String(ori, 0, counter);
		}
	}

	static {
		initKeyTable();
		counterB = 0;
		counterC = 0 + 1;
		counterD = (counterA + 69) % 128;
	}

	static void initKeyTable() {
		keyTable = new int[] {

		};
	}

	@Override
	public void process(byte[] data) throws CallbackException {
		int state = counterC;
		int mixed = state & ~99 | ~state & 99;
		int carry = (99 & state) << 1;
		// Reduces to (counterC + 99) % 128.
		counterB = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;

		if (!(data == null)) {
			int low = state & 83;
			int high = -(-(state ^ 83 | low));
			int sum = ((low | high) << 1) - (low ^ high);
			// sum is counterC + 83; an odd value throws before any byte is written.
			counterB = sum % 128;
			int parity = sum % 2;

			try {
				if (parity != 0) {
					int length = data.length;
					throw null;
				}
				if (data.length != 0) {
					byte[] s1 = new RandomGenerator().nextBytes(data.length);
					int GUy = counterB;
					counterC = ((GUy & 24) + (GUy | 24) - 1) % 128;
					for (int i = 0; i < data.length;) {
						int Th = counterC;
						int adh = Th & 43;
						int bdh = Th ^ 43 | adh;
						int step = (adh ^ bdh) + ((bdh & adh) << 1);
						counterB = step % 128;
						if (step % 2 != 0) {
							data[i] = s1[i];
							int afz = i + (~i | i);
							i = (afz & ~113 | ~afz & 113) - ~((afz & 113) << 1) - 1;
							continue;
						}
						data[i] = s1[i];
						i++;
					}
				}
			} catch (AuthException failure) {

				String message;
				Throwable cause;
				try {
					message = decodeString(new int[] {},
							10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
					Method e =
					AuthException.class.getMethod(message.intern(), ((Class[]) null));
					message = (String) e.invoke(failure, ((Object[]) (null)));
				} catch (Throwable ex) {
					// Reflection wraps failures of the invoked method, so the cause is rethrown
					// when present, else the reflection error itself.
					if ((cause = ex.getCause()) != null) {
						throw sneakyThrow(cause);
					} else {
						throw sneakyThrow(ex);
					}
				}
				int code = failure.getCode();
				throw new CallbackException(message, code);
			}
		}

		int veg = (counterB + 3 * 27) % 128;
		counterC = veg;

		int sge = (veg & 56) + (veg | 56);
		// veg + 56 minus one, so counterB ends as counterB + 136 before the final reduction.
		counterB = (~sge + sge * 2) % 128;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
