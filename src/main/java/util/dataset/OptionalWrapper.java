/*
 * Turns a possibly null DataObject into an Optional2 of its string value, empty for null and
 * present otherwise, while stepping two static counters whose parity selects the branches.
 */
package util.dataset;

import util.model.DataObject;
import util.optional.Optional2;

public class OptionalWrapper {

    public static Optional2<String> fromDataObject(DataObject dataObject) {
        int mode = modeState;
        int shared = mode & 5;
        // The sum equals modeState plus 5; from the initial 0 it is 5, so execution continues.
        int sum = shared + (mode ^ 5 | shared);
        int input = sum % 128;
        inputState = input;
        if (sum % 2 == 0) {
            throw null;
        }
        if (dataObject == null) {
            // Here the sum is input plus 9; with input 5 that is 14, which is even, so the else
            // branch builds the empty result.
            int next = (input & 9) + (input | 9);
            modeState = next % 128;
            Optional2<String> empty;
            if (next % 2 != 0) {
                empty = Optional2.empty();
                int trap = 99 / 0;
            } else {
                empty = Optional2.empty();
            }
            int currentMode = modeState;
            int both = currentMode & 0x19;
            int either = currentMode | 0x19;
            inputState = ((both ^ either) + ((either & both) << 1)) % 128;
            return empty;
        }
        Optional2<String> optional = Optional2.of(dataObject.getValue());
        int currentInput = inputState;
        int both = currentInput & 0x43;
        // This is inputState plus 67; with inputState 5 it is 72, which is even.
        int total = ((currentInput | 0x43) & ~both) + (both << 1);
        modeState = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return optional;
    }

    // Counters that only steer the parity checks
    private static int inputState = 1;

    private static int modeState;

}
