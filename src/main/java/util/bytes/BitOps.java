/*
 * Static wrappers that forward straight to Integer's bit-counting, rotation and boxing methods,
 * adding no checks.
 */
package util.bytes;

public class BitOps {

	public static int trailingZeros(int i) {
		return Integer.numberOfTrailingZeros(i);
	}

	public static int rotateLeft(int i, int distance) {
		return Integer.rotateLeft(i, distance);
	}

	public static Integer boxed(int value) {
		return Integer.valueOf(value);
	}

	public static int leadingZeros(int i) {
		return Integer.numberOfLeadingZeros(i);
	}
}
