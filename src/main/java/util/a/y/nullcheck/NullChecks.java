package util.a.y.nullcheck;

import androidx.annotation.NonNull;

/**
 * Utility class to do several null checks in a single method call
 */

public class NullChecks {

    /**
     * Each argument is dereferenced with getClass(), so a null element throws
     * NullPointerException; a null array throws too when its length is read.
     */
    public static void checkNonNull(@NonNull Object... instances) {
        int result = resultState;
        int sum = (result ^ 0x3f) + ((result & 0x3f) << 1);
        int value = sum % 128;
        valueState = value;
        int length;
        int index;
        // The first index checked depends on the counter state
        if (sum % 2 != 0) {
            length = instances.length;
            index = 1;
        } else {
            length = instances.length;
            index = 0;
        }
        int mixed = ((value | 0x2c) << 1) - (value ^ 0x2c);
        // Counters are static and shared by every caller, so the starting index can differ between
        // calls.
        resultState = (~mixed + (mixed << 1)) % 128;
        // When the counter sum is odd the loop starts at index 1, so element 0 is not checked on
        // that call.
        while (index < length) {
            int current = valueState;
            resultState = (((current ^ 0x1b | current & 0x1b) << 1) - (~current & 0x1b | current & ~0x1b)) % 128;
            instances[index].getClass();
            index++;
            int next = valueState;
            int lowBit = next & 1;
            int rest = (next | 1) & ~lowBit;
            int carry = lowBit << 1;
            resultState = ((rest & carry) + (rest | carry)) % 128;
        }
        int last = valueState;
        resultState = (-2 - ~((last & 0x3c) + (last | 0x3c))) % 128;
    }

    // Counters that only steer the parity checks
    private static int resultState = 1;

    private static int valueState;

}
