/*
 * Parses a node's value as an int and accepts it only from min to max, both ends included;
 * otherwise it raises ValueLabel, formatting the message with min and max. The message comes from
 * decode, which copies a slice of the static ID chars and transforms it under CharCodec.lock;
 * rethrow passes any Throwable from decode on unwrapped. Static counters steer the branch validate
 * takes.
 */
package util.resource;

import java.util.Locale;

import util.codec.CharCodec;
import util.auth.result.AuthException;
import util.ui.text.ValueLabel;
import util.auth.tree.ConfigNode;

public class RangeValidator implements Rule {
    // Branch counters; the parity of each update picks the path taken
    private static int serviceState = 1, valueState, resultState, supportState;
    /**
     * Source chars that decode slices by offset and length, set by initData from the static
     * initializer.
     */
    private static char[] ID;

    static void initData() {
        ID = new char[]{};
    }

    @Override
    public void validate(
        ConfigNode node
    ) throws AuthException {
        supportState = ((serviceState + 17) % 128);
        resultState = (((valueState & 9) + (valueState | 9)) % 128);
        // A non-numeric or null value makes parseInt throw NumberFormatException before any range
        // check.
        int value = Integer.parseInt(node.getValue());
        // Traced from initial counters, resultState becomes 9, next 28, valueNext 26 (even) and
        // serviceNext 123 (odd), so the max check decides. In range returns; above max sets
        // serviceState to 93 and breaks to the throw.
        checkRange: {
            // A value below min skips straight to the ValueLabel throw.
            if (value >= min) {
                int next = ((serviceState + 27) % 128);
                supportState = next;
                int result = resultState;
                int valueNext = ((result & 17) + (result | 17));
                valueState = (valueNext % 128);
                if (valueNext % 2 == 0) {
                    int serviceNext = next + 95;
                    serviceState = (serviceNext % 128);
                    if (serviceNext % 2 != 0) {
                        if (max >= value) {
                            valueState = ((result + 79) % 128);
                            return;
                        }
                        serviceState = ((next + 65) % 128);
                        break checkRange;
                    }
                }
                // Reached when valueNext is odd or serviceNext even; the division then throws
                // ArithmeticException before the max check.
                int upper = max;
                // always throws ArithmeticException
                int divisionTrap = 14 / 0;
                if (upper >= value) {
                    valueState = ((result + 79) % 128);
                    return;
                }
            }
        }
        // Example: with min 1 and max 10, values 0 and 11 end here; min above max rejects every
        // value.
        throw new ValueLabel(node, String.format(Locale.getDefault(),
            decode(true, new int[]{}, "").intern(), min, max));
    }
    static {
        initData();
        valueState = 0;
        resultState = 1;
        // With serviceState at 1 this is 102.
        supportState = ((serviceState + 101) % 128);
    }
    private final int min, max;

    public RangeValidator(int lower, int upper) {
        min = lower;
        max = upper;
    }

    /**
     * k holds offset, length, step and shift; the length chars copied from ID at offset go through
     * four steps in order. Each char is doubled, plus 1 where the matching byte of str is 1, minus
     * the previous output char. The chars are then rotated left by shift, reversed when encode is
     * set, and lowered by k[2] when step is positive.
     */
    private static String decode(boolean encode, int[] k, String str) {
        try {
            // ISO-8859-1 gives one byte per char, and str must have at least length bytes.
            byte[] bytes = str != null ? str.getBytes(
                "ISO-8859-1") : null;
            synchronized (CharCodec.lock) {
                int offset = k[0];
                int length = k[1];
                int step = k[2];
                int shift = k[3];
                char[] source = ID;
                char[] result = new char[length];
                System.arraycopy(source, offset, result, 0, length);
                if (bytes != null) {
                    char[] temp = new char[length];
                    char prev = 0;
                    for (CharCodec.index = 0; CharCodec.index < length;
                         CharCodec.index++) {
                        if (bytes[CharCodec.index] == 1) {
                            temp[CharCodec.index] = (char)
                                (((result[CharCodec.index] << 1) + 1) - prev);
                        } else {
                            temp[CharCodec.index] = (char)
                                ((result[CharCodec.index] << 1) - prev);
                        }
                        prev = temp[CharCodec.index];
                    }
                    result = temp;
                }
                if (shift > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(result, 0, temp, 0, length);
                    // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab.
                    System.arraycopy(temp, 0, result, length - shift, shift);
                    System.arraycopy(temp, shift, result, 0, length - shift);
                }
                if (encode) {
                    char[] temp = new char[length];
                    for (CharCodec.index = 0; CharCodec.index < length;
                         CharCodec.index++) {
                        temp[CharCodec.index] =
                            result[(length - (CharCodec.index + 1))];
                    }
                    result = temp;
                }
                if (step > 0) {
                    for (CharCodec.index = 0; CharCodec.index < length; CharCodec.index++) {
                        result[CharCodec.index] = (char) (result[CharCodec.index] - k[2]);
                    }
                }
                return new String(result);
            }
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the erased type variable throws the original throwable unchanged, even a checked
     * one. The RuntimeException return type lets callers write throw rethrow(t); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        //noinspection unchecked
        throw (T) thrown;
    }

}
