/*
 * Turns a DataObjectIndex into merchant information: key 0 holds the language preference, key 1
 * the merchant name and key 2 an optional city. create checks the two required keys before
 * returning, so the getters for keys 0 and 1 read them directly, while the city goes through
 * OptionalWrapper. Two static counters shared by all instances advance on each call, and several
 * branches follow their parity.
 */
package util.dataset;

import util.model.DataObject.DataObjectType;
import util.model.MerchantInformation;
import util.optional.Optional2;
import util.ui.text.error.ErrorCode;
import util.ui.text.MissingKeyException;

public class MerchantInformationData extends DataObjectIndex implements MerchantInformation {

    private MerchantInformationData() {

    }

    public static MerchantInformationData create(DataObjectIndex index) throws MissingKeyException {
        MerchantInformationData data = new MerchantInformationData();
        data.id = index.id;
        data.dataObjects = index.dataObjects;
        // Key 0 is checked first, so an index missing both required keys reports the language
        // preference error.
        if (!data.dataObjects.containsKey((byte) 0))
            throw new MissingKeyException(ErrorCode.MISSING_LANGUAGE_PREFERENCE, data.id);
        if (!data.dataObjects.containsKey((byte) 1))
            throw new MissingKeyException(ErrorCode.MISSING_MERCHANT_NAME, data.id);
        int mode = modeState;
        // The sum is modeState plus 85; from the initial 0 it is 85, which is odd.
        int sum = (mode & 0x55) + (mode | 0x55);
        valueState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return data;
    }

    @Override
    public Optional2<String> getAlternateLanguageMerchantCity() {
        int value = valueState;
        int doubled = (value ^ 0x51 | value & 0x51) << 1;
        int negated = -(~value & 0x51 | value & ~0x51);
        modeState = ((doubled & negated) + (negated | doubled)) % 128;
        // If getDataObject gives null for key 2, fromDataObject turns it into an empty Optional2
        // rather than an error.
        Optional2<String> city = OptionalWrapper.fromDataObject(getDataObject((byte) 2));
        int currentValue = valueState;
        // This is valueState plus 15; from the initial 1 it is 16, which is even.
        int sum = (currentValue ^ 0x10) + ((currentValue & 0x10) << 1) - 1;
        modeState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 69 / 0;
        }
        return city;
    }

    @Override
    public String getAlternateLanguageMerchantName() {
        int mode = modeState;
        int sum = -2 - ~((mode ^ 0x26) + ((mode & 0x26) << 1));
        valueState = sum % 128;
        // The sum is modeState plus 37; an odd sum reads key 1 and an even one key 0, so modeState
        // 0 gives 37 and the value at key 1.
        return (sum % 2 == 0 ? getDataObject((byte) 0) : getDataObject((byte) 1)).getValue();
    }

    @Override
    public String getLanguagePreference() {
        int value = valueState;
        int exclusive = value ^ 0x51;
        int carry = -(-((value & 0x51) << 1));
        int sum = (exclusive ^ carry) + ((carry & exclusive) << 1);
        modeState = sum % 128;
        int parity = sum % 2;
        String language = getDataObject((byte) 0).getValue();
        int mode = modeState;
        valueState = (-2 - ~(((mode | 0x38) << 1) - (mode ^ 0x38))) % 128;
        return language;
    }

    @Override
    public DataObjectType getType() {
        int mode = modeState;
        int sum = (mode ^ 0x78) + ((mode & 0x78) << 1) - 1;
        valueState = sum % 128;
        int parity = sum % 2;
        DataObjectType type = DataObjectType.MerchantInformationLanguageTemplate;
        if (parity == 0) {
            int trap = 43 / 0;
        }
        return type;
    }

    // Counters that only steer the parity checks
    private static int modeState;

    private static int valueState = 1;

}
