package util.auth.cipher;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;

import util.codec.CodecState;
import util.otp.TimeUnitMap.DigestType;

class HashAlgorithmNames extends HashMap<DigestType, String> {
	final DcvGenerator outer;
	private static char[] decodeTable = {};
	private static char decodeWidth = '\u0003';

	/**
	 * Decodes a string whose characters are stored in pairs looked up in a square table.
	 */
	private static String decode(byte shift, String encoded, int length) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		synchronized (CodecState.lock) {
			char[] table = decodeTable;
			char width = decodeWidth;
			char[] decoded = new char[length];
			int pairedLength;
			if (length % 2 != 0) {
				pairedLength = length - 1;
				decoded[pairedLength] = (char) (chars[pairedLength] - shift);
			} else {
				pairedLength = length;
			}
			if (pairedLength > 1) {
				for (CodecState.index = 0;
						CodecState.index < pairedLength;
						CodecState.index += 2) {
					CodecState.first = chars[CodecState.index];
					CodecState.second =
							chars[(CodecState.index + 1)];

					if (CodecState.first == CodecState.second) {
						decoded[CodecState.index] =
								(char) (CodecState.first - shift);

						decoded[(CodecState.index + 1)] =
								(char) (CodecState.second - shift);

					} else {
						CodecState.firstRow = (CodecState.first / width);

						CodecState.firstColumn =
								(CodecState.first % width);

						CodecState.secondRow = (CodecState.second / width);

						CodecState.secondColumn = (CodecState.second % width);

						if (CodecState.firstColumn ==
								CodecState.secondColumn) {
							CodecState.firstRow = (CodecState.firstRow +
									width - 1) % width;

							CodecState.secondRow = (CodecState.secondRow +
									width - 1) % width;

							int firstChar = table[(CodecState.firstRow * width +
									CodecState.firstColumn)];
							int secondChar = table[(CodecState.secondRow * width +
									CodecState.secondColumn)];
							decoded[CodecState.index] =
							(char) firstChar;
							decoded[(CodecState.index + 1)] =
							(char) secondChar;
						} else {
							if (CodecState.firstRow == CodecState.secondRow) {
								CodecState.firstColumn =
										(CodecState.firstColumn +
												width - 1) % width;

								CodecState.secondColumn =
										(CodecState.secondColumn + width - 1)
												% width;

								int firstChar = table[
										(CodecState.firstRow * width +
												CodecState.firstColumn)];

								int secondChar = table[
										(CodecState.secondRow * width +
										CodecState.secondColumn)];

								decoded[CodecState.index] =
								(char) firstChar;

								decoded[(CodecState.index + 1)]
								= (char) secondChar;
							} else {
								int firstChar = table[
										(CodecState.firstRow * width +
										CodecState.secondColumn)];
								int secondChar = table[
										(CodecState.secondRow * width +
													CodecState.firstColumn)];
								decoded[CodecState.index] =
								(char) firstChar;
								decoded[(CodecState.index + 1)]
								= (char) secondChar;
							}
						}
					}

				}
			}
			for (int position = 0; position < length; position++) {
				decoded[position] = (char) (decoded[position] ^ 13722);
			}


			return new String(decoded);
		}
	}

	HashAlgorithmNames(DcvGenerator generator) {
		super();
		outer = generator;
		{
			DigestType key = DigestType.SHA1;
			String s = decode((byte) (TextUtils
					.indexOf("", '0', 0, 0) + 4), "", 5 -
					(ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
			put(key, s);
			key = DigestType.SHA256;
			s = decode((byte) (121 -
					(ViewConfiguration.getMaximumFlingVelocity() >> 16)), "", Color.green(0) + 7).intern();
			put(key, s);
			key = DigestType.SHA512;
			s = decode((byte) ((Process.myPid() >> 22) + 108), "", 7 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
			put(key, s);
			return;
		}
	}
}
