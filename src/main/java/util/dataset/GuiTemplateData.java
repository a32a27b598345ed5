/*
 * Turns a generic DataObjectIndex into a GUI template record whose identifier is the value stored
 * under key 0. create copies the index's id and map reference and rejects maps without key 0, so
 * the getter can then read that key directly. Each method also updates two static counters shared
 * by all instances, and some branches depend on their parity.
 */
package util.dataset;

import util.model.DataObject.DataObjectType;
import util.model.UniqueDataObject;
import util.ui.text.error.ErrorCode;
import util.ui.text.MissingKeyException;

public class GuiTemplateData extends DataObjectIndex implements UniqueDataObject {

    @Override
    public String getGloballyUniqueIdentifier() {
        int result = resultState;
        valueState = (((result ^ 0x31 | result & 0x31) << 1) - ~-(~result & 0x31 | result & ~0x31) - 1) % 128;
        // Key 0 is the key create requires, so this lookup reads the identifier.
        String value = getDataObject((byte) 0).getValue();
        resultState = (valueState + 99) % 128;
        return value;
    }

    private GuiTemplateData() {

    }

    public static GuiTemplateData create(DataObjectIndex index) throws MissingKeyException {
        GuiTemplateData template = new GuiTemplateData();
        template.id = index.id;
        // The map reference is shared with index, not copied.
        template.dataObjects = index.dataObjects;
        if (!template.dataObjects.containsKey((byte) 0))
            throw new MissingKeyException(ErrorCode.MISSING_GLOBALLY_UNIQUE_IDENTIFIER, template.id);
        int value = valueState;
        int both = value & 0x31;
        int doubled = (value ^ 0x31 | both) << 1;
        int negated = -((value | 0x31) & ~both);
        // This works out to valueState plus 49; from the initial 0 it is 49, which is odd, so the
        // template is returned.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        resultState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return template;
    }

    @Override
    public DataObjectType getType() {
        // From the initial counter 1 the sum is 24, which is even, and both branches yield
        // TemplateWithGui.
        int sum = resultState + 23;
        valueState = sum % 128;
        DataObjectType type;
        if (sum % 2 != 0) {
            type = DataObjectType.TemplateWithGui;
            int trap = 40 / 0;
        } else {
            type = DataObjectType.TemplateWithGui;
        }
        return type;
    }

    // Counters that only steer the parity checks
    private static int resultState = 1;

    private static int valueState;

}
