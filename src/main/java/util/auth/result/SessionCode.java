/*
 * Reads a code from CodeProvider.INSTANCE into a one-element array and returns it as an unsigned
 * long. The provider's int result goes to StringDecoder.check; if that throws any Exception, the
 * code becomes 0, so callers get 0 rather than an exception. Both methods also update the two
 * static counters.
 */
package util.auth.result;

import util.cipher.StringDecoder;

public class SessionCode {

	private static int stateCode;
	private static int stateValue = 1;

	public static long createCode() {
		stateValue = (stateCode + 101) % 128;
		int[] code = new int[1];
		int result = CodeProvider.INSTANCE.readCreateCode(code);
		try {
			StringDecoder.check(result);
			stateValue = (stateCode + 27) % 128;
		} catch (final Exception e) {
			code[0] = 0;
		}
		// Masking with 0xffffffffL widens without sign extension, so an int of -1 becomes
		// 4294967295.
		long value = code[0] & 0xffffffffL;
		int current = stateCode;
		int mixed = current ^ 0x6d;
		int carry = (current & 0x6d) << 1;
		stateValue = ((mixed & carry) + (carry | mixed)) % 128;
		return value;
	}

	public static long fetchCode() {
		int k = stateValue;
		int low = k & 0x1d;
		int mixed = (k | 0x1d) & ~low;
		int carry = -(-(low << 1));
		stateCode = (((mixed | carry) << 1) - (mixed ^ carry)) % 128;
		int[] code = new int[1];
		int result = CodeProvider.INSTANCE.readFetchCode(code);
		try {
			StringDecoder.check(result);
		} catch (final Exception e) {
			code[0] = 0;
			long value = code[0] & 0xffffffffL;
			stateCode = (stateValue + 37) % 128;
			return value;
		}

		int current = stateValue;
		int xored = current ^ 0x37;
		stateCode = (((current & 0x37 | xored) << 1) - xored) % 128;
		long value = code[0] & 0xffffffffL;
		stateCode = (stateValue + 37) % 128;
		return value;

	}
}
