/*
 * Collects fixed layout, colour, timing and alignment constants for a keyboard. At class load it
 * also builds five string constants by running a 16-round Feistel decoder over packed int arrays.
 * The decoder keeps its working values in CipherState2's static fields and holds CipherState2.lock
 * while it runs, so two decodeString calls cannot interleave on those shared fields. The static
 * block that fills decodeTable sits above the string fields because Java runs static initializers
 * in text order, and the table must exist before the first decodeString call.
 */
package util.crypto6;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import util.codec.CipherState2;

public final class KeyboardStyle
{
	public static final int KEY_TEXT_COLOR = -1880561432;
	public static final int KEY_BACKGROUND_COLOR = -2160590;
	public static final int KEY_PRESSED_COLOR = -2160590;
	public static final int KEY_SHADOW_COLOR = -1882403636;
	public static final boolean ENABLE_HAPTIC = false;
	public static final int KEY_HIGHLIGHT_COLOR = -14994324;
	public static final int KEY_CORNER_RADIUS = 20;
	public static final int ROW_COUNT = 4;
	public static final int ROW_HEIGHT = 19;
	public static final int COLUMN_COUNT = 18;
	public static final int KEY_SPACING = -208823626;
	public static final int POPUP_COLOR = -1882731045;
	public static final int MIN_ALPHA = -2147483648;
	public static final int MID_ALPHA = -2139062144;
	public static final float PRESS_SCALE = 0.6F;
	public static final float RELEASE_SCALE = 0.6F;
	public static final int BORDER_COLOR = -487662;
	public static final long LONG_PRESS_MS = 1000L;
	public static final int DEFAULT_REPEAT = 1;
	public static final int MAX_REPEAT = 100;
	public static final float MIN_SCALE = 0.0F;
	public static final int KEY_PADDING = 3;
	public static final float MAX_SCALE = 1.0F;
	public static final int MIN_ROWS = 4;
	public static final int TEXT_SIZE = 14;
	public static final int NO_SELECTION = -1;
	public static final int LINE_SPACING = 2;
	public static final int NO_INDEX = -1;
	/**
	 * Round-key table read by decodeString; each call works on a clone, so whatever mixTable does
	 * to its argument leaves this shared copy as set.
	 */
	private static int[] decodeTable;
	private static int rotationIndex = 1;
	public static final int KEY_RADIUS = 36;
	public static final float KEY_ALPHA = 0.5F;
	public static final float FULL_ALPHA = 1.0F;
	public static final int TINT_COLOR = -14994324;
	public static final int HIGHLIGHT_COLOR = -14994324;
	public static final int SHADOW_TINT = -14994324;
	public static final int GRID_SPAN = 4;
	public static final int ICON_SIZE = 14;
	public static final int ICON_PADDING = 2;
	public static final int NO_ICON = -1;
	public static final int FOCUS_COLOR = -1894042516;
	public static final int NO_FOCUS = -1;
	public static final int ANIM_DURATION = 24;
	public static final int ANIM_STEPS = 1;
	public static final int NO_ANIM = -1;
	public static final boolean SHOW_LABELS = false;
	public static final int LABEL_COLOR = -10964904;
	public static final int ICON_COLOR = -12015288;
	static
	{
		initDecodeTable();
	}
	/**
	 * The second argument is how many decoded chars to keep. KeyEvent.getMaxKeyCode() is far below
	 * 65536, so the shift yields 0 and this asks for 11 chars; intern() returns the pooled
	 * instance of the result.
	 */
	public static final String keyboardTitle = decodeString(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 11).intern();
	public static final String keyboardLabel = decodeString(new int[]{}, 9 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
	public static final String keyboardHint = decodeString(new int[]{}, 6 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
	/**
	 * View.getDefaultSize(0, 0) returns its size argument 0 for an unspecified measure spec, so
	 * the length here is 2.
	 */
	public static final String keyboardName = decodeString(new int[]{}, 2 - View.getDefaultSize(0, 0)).intern();
	/**
	 * MeasureSpec.getMode(0) is UNSPECIFIED, whose value is 0, so the length here is 10.
	 */
	public static final String keyboardFooter = decodeString(new int[]{}, View.MeasureSpec.getMode(0) + 10).intern();
	public static final ViewStyle.Alignment defaultAlignment = ViewStyle.Alignment.CENTER;
	public static final ViewStyle.Mode defaultMode = ViewStyle.Mode.AUTOMATICALLY_ENABLED;
	public static final ViewStyle.Gravity defaultGravity = ViewStyle.Gravity.CENTER;
	public static final ViewStyle.Highlight defaultHighlight = ViewStyle.Highlight.HIGHLIGHT;
	/**
	 * Computed once at class load from rotationIndex's initial 1: (1 + 89) % 128 = 90.
	 */
	private static int nextRotationIndex = (rotationIndex+89)%128;
	/**
	 * Decodes the array two ints at a time. Each pair becomes a 64-bit block of two 32-bit halves,
	 * runs through the rounds with keys from a table copy, and is written back as four chars. The
	 * result is then cut to size chars. The array length must be even, and size must not exceed
	 * twice that length; otherwise the indexing or the String constructor throws.
	 */
	private static String decodeString(int[] values, int size)
	{
		synchronized (CipherState2.lock)
		{
			char[] charValues = new char[4];
			char[] chars = new char[values.length << 1];
			int[] table = decodeTable.clone();
			// The index lives in CipherState2, so it is reset here, under the lock, before each
			// decode.
			CipherState2.index = 0;
			while (CipherState2.index < values.length)
			{
				charValues[0] = (char)(values[CipherState2.index] >> 16);
				charValues[1] = (char)values[CipherState2.index];
				charValues[2] = (char)(values[CipherState2.index + 1] >> 16);
				charValues[3] = (char)values[CipherState2.index + 1];
				// Rejoining from unsigned 16-bit chars restores the exact 32 bits, so a negative
				// input int splits and recombines unchanged.
				CipherState2.left = (charValues[0] << 16) + charValues[1];
				CipherState2.right = (charValues[2] << 16) + charValues[3];
				// mixTable runs on the private copy before the rounds and again after each block,
				// so the copy carries its state from block to block.
				CipherState2.mixTable(table);
				// 16 Feistel rounds over the two 32-bit halves
				for (int round = 0; round < 16; round++)
				{
					// Each round XORs the left half with that round's table entry, feeds the
					// result through roundFunction into the right half, then swaps the halves.
					CipherState2.left ^= table[round];
					CipherState2.right = CipherState2.roundFunction(CipherState2.left) ^ CipherState2.right;
					int swap = CipherState2.left;
					CipherState2.left = CipherState2.right;
					CipherState2.right = swap;
				}
				// This swap undoes the last in-loop swap. Table entries 16 and 17 are then XORed
				// in, so the table needs at least 18 entries.
				int swap = CipherState2.left;
				CipherState2.left = CipherState2.right;
				CipherState2.right = swap;
				CipherState2.left ^= table[17];
				CipherState2.right ^= table[16];
				charValues[0] = (char)(CipherState2.left >>> 16);
				charValues[1] = (char)CipherState2.left;
				charValues[2] = (char)(CipherState2.right >>> 16);
				charValues[3] = (char)CipherState2.right;
				CipherState2.mixTable(table);
				chars[(CipherState2.index << 1)] = charValues[0];
				chars[(CipherState2.index << 1) + 1] = charValues[1];
				chars[(CipherState2.index << 1) + 2] = charValues[2];
				chars[(CipherState2.index << 1) + 3] = charValues[3];
				// The index steps by two ints while the output position doubles it, so ints i and
				// i+1 fill chars 2i through 2i+3.
				CipherState2.index += 2;
			}
			return new String(chars, 0, size);
		}
	}
	/**
	 * Sets the round-key table once; it is called from the static block before any string constant
	 * is built.
	 */
	static void initDecodeTable()
	{
		decodeTable = new int[]{   };
	}
}
