package util.crypto2;

public class BlowfishCipher {
	/**
	 * Runs the 16-round Feistel network over a block of four chars in place.
	 * When {@code type} is false the key schedule is used in reverse order.
	 */
	public static int[] crypt(final char[] data, final int[] key, final boolean type) {
		int left = (data[0] << 16) + data[1];
		int right = (data[2] << 16) + data[3];
		
		if (!type) {
			reverse(key);
		}

		for (int i = 0; i < 16; i++) {
			final int temp = left ^ key[i];

			left = right ^ feistel(temp);

			right = temp;
		}

		final int right_2 = right ^ key[17];

		final int left_1 = left ^ key[16];

		final int[] crypted = new int[] {
			right_2,
			left_1
		};

		data[0] = (char) (crypted[0] >>> 16);
		data[1] = (char) crypted[0];
		data[2] = (char) (crypted[1] >>> 16);
		data[3] = (char) crypted[1];

		if (!type) {
			reverse(key);
		}

		return crypted;
	}

	/**
	 * Round function: ((S0 + S1) ^ S2) + S3 over the four bytes of the value.
	 */
	public static int feistel(final int value) {
		final int[][] sBoxes = CipherTables.instance.sBoxes;
		int out = 0;
		out += sBoxes[0][value >>> 24];
		out += sBoxes[1][value >>> 16 & 0xFF];
		out ^= sBoxes[2][value >>> 8 & 0xFF];
		out += sBoxes[3][value & 0xFF];
		return out;
	}

	public static void reverse(final int[] array) {
		int aux = -1;
		for (int i = 0; i < array.length / 2; i++) {
			aux = array[i];
			array[i] = array[array.length - i - 1];
			array[array.length - i - 1] = aux;
		}
	}
}
