/*
 * Represents a leaf data object that holds one id byte and one string value, both fixed at
 * construction. It has no children, so its child list is empty, and its type is Primitive. Each
 * accessor also advances two static counters shared by all instances, and some branches depend on
 * their parity.
 */
package util.dataset;

import java.util.Collections;
import java.util.List;

import util.model.DataObject;
import util.model.DataObject.DataObjectType;
import util.model.DataObjectGroup;

public class PrimitiveDataObject implements DataObjectGroup {

    private final String value;
    private final byte id;

    @Override
    public List<DataObject> getDataObjects() {
        int current = valueState;
        modeState = (((current | 0x33) << 1) - (current ^ 0x33)) % 128;
        // Collections.emptyList returns a shared immutable list, so callers cannot add children
        // through it.
        List<DataObject> emptyList = Collections.emptyList();
        int next = valueState;
        int exclusive = next & ~0x77 | ~next & 0x77;
        int carry = (next & 0x77) << 1;
        int sum = (exclusive ^ carry) + ((carry & exclusive) << 1);
        modeState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 43 / 0;
        }
        return emptyList;
    }

    @Override
    public byte getId() {
        int current = valueState;
        int both = current & 0x37;
        // This works out to valueState plus 55; from the initial 1 it is 56, which is even, so the
        // id is returned.
        int sum = both - ~(current ^ 0x37 | both) - 1;
        modeState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.id;
    }

    @Override
    public DataObjectType getType() {
        int current = valueState;
        int both = current & 7;
        int either = current ^ 7 | both;
        int sum = (both & either) + (either | both);
        modeState = sum % 128;
        int parity = sum % 2;
        DataObjectType type = DataObjectType.Primitive;
        if (parity != 0) {
            int trap = 98 / 0;
        }
        return type;
    }

    @Override
    public String getValue() {
        int mode = modeState;
        // The sum is modeState plus 25; from the initial 0 it is 25, which is odd, and it becomes
        // the new valueState.
        int sum = (mode & 0x19) + (mode | 0x19);
        valueState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return this.value;
    }

    public PrimitiveDataObject(byte id, String value) {
        this.id = id;
        this.value = value;
    }

    // Counters that only steer the parity checks
    private static int modeState;

    private static int valueState = 1;

}
