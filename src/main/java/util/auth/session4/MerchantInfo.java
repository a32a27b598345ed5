/*
 * Holds the fields of a merchant payment payload, assembled through a nested builder and read back
 * through the MerchantData getters. Callers get a Builder from builder() and call setters that
 * each store one field or append to a list created on first use. They then call build() or
 * result(), which copies every field reference into a MerchantInfo with final fields. Getters
 * return the stored value directly, wrapped by Optional2.of, or as an unmodifiable view of a list,
 * with an empty list returned when a list was never started. The outer class and the builder each
 * keep their own pair of static int fields, state and counter, shared by every instance; most
 * methods rewrite one or both with an offset sum reduced modulo 128, and some test that sum's
 * parity before going on, so the values a call sees depend on every earlier call in the process.
 */
package util.auth.session4;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.auth.api.ResultSource;
import util.dataset.PrimitiveDataObject;
import util.payload.MerchantData;
import util.optional.Optional2;
import util.emv.AdditionalDataField;
import util.model.DataObject;
import util.model.MerchantInformation;
import util.emv.PointOfInitiationMethod;
import util.emv.TipOrConvenienceIndicator;
import util.model.UniqueDataObject;

/**
 * MerchantInfo only copies references from its builder and checks nothing, so each field holds
 * whatever the setters received: null for unset objects, zero for an unset int or byte.
 */
public class MerchantInfo implements MerchantData {
    // Integrity counters updated on every access
    private static int state;
    /**
     * Because state and counter are static, one pair serves every MerchantInfo; getters read one
     * and write the other, e.g. getCountryCode with counter still 1 stores state 102 and then
     * counter 7.
     */
    private static int counter = 1;
    private final byte payloadFormatIndicator;
    /**
     * Null until the builder's addMerchantAccountInfo runs; otherwise the same ArrayList instance
     * the builder filled.
     */
    private final List<DataObject> merchantAccountInfo;
    private final int merchantCategoryCode;
    private final String merchantName;
    private final String merchantCity;
    private final String countryCode;
    private final int transactionCurrency;
    private final String postalCode;
    private final BigDecimal transactionAmount;
    private final PointOfInitiationMethod pointOfInitiationMethod;
    private final MerchantInformation merchantInformation;
    private final TipOrConvenienceIndicator tipOrConvenienceIndicator;
    private final BigDecimal tipOrConvenienceValue;
    private final AdditionalDataField additionalDataFieldTemplate;
    /**
     * Both lists stay null when no element was added, and their getters turn null into an empty
     * list.
     */
    private final List<DataObject> emvRfuDataObjects;
    private final List<UniqueDataObject> unreservedTemplates;

    /**
     * Assigns each field straight from the builder, so the three lists are shared with it:
     * elements added through the builder after construction show up through this object's list
     * getters, since those return views rather than copies.
     */
    MerchantInfo(final Builder builder) {
        payloadFormatIndicator = builder.payloadFormatIndicator;
        merchantAccountInfo = builder.merchantAccountInfo;
        merchantCategoryCode = builder.merchantCategoryCode;
        merchantName = builder.merchantName;
        merchantCity = builder.merchantCity;
        countryCode = builder.countryCode;
        transactionCurrency = builder.transactionCurrency;
        postalCode = builder.postalCode;
        transactionAmount = builder.transactionAmount;
        pointOfInitiationMethod = builder.pointOfInitiationMethod;
        merchantInformation = builder.merchantInformation;
        tipOrConvenienceIndicator = builder.tipOrConvenienceIndicator;
        tipOrConvenienceValue = builder.tipOrConvenienceValue;
        additionalDataFieldTemplate = builder.additionalDataFieldTemplate;
        emvRfuDataObjects = builder.emvRfuDataObjects;
        unreservedTemplates = builder.unreservedTemplates;
    }

    /**
     * Returns a fresh Builder whose static fields are separate from these; only this class's
     * counter moves, set to state plus 125 modulo 128, e.g. state 10 gives 135 % 128 = 7.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        counter = (state + 125) % 128;
        return builder;
    }

    /**
     * The bit steps reduce to an addition: with low = c & 45 and high = c | 45, low & high is low
     * and high | low is high, and their sum equals c + 45, so state becomes counter plus 45 modulo
     * 128.
     */
    @Override
    public Optional2<AdditionalDataField> getAdditionalDataFieldTemplate() {
        int next = state + 81;
        counter = next % 128;
        // next is state plus 81; only an odd value reaches the wrapping and return below.
        if (next % 2 == 0) {
            Optional2.of(additionalDataFieldTemplate);
            throw null;
        }
        Optional2<AdditionalDataField> template = Optional2.of(additionalDataFieldTemplate);
        int current = counter;
        int low = current & 0x2d;
        int high = -(-(current ^ 0x2d | low));
        state = ((low & high) + (high | low)) % 128;
        return template;
    }

    /**
     * doubled is 2(c | 101) and negated is -(c ^ 101); ((d | n) << 1) - (d ^ n) equals d + n,
     * which is (c | 101) + (c & 101) = c + 101, so state becomes counter + 101.
     */
    @Override
    public String getCountryCode() {
        int current = counter;
        int mixed = current ^ 0x65;
        int doubled = (current & 0x65 | mixed) << 1;
        int negated = -mixed;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        int reduced = sum % 128;
        state = reduced;
        if (sum % 2 != 0) {
            throw null;
        }
        String code = countryCode;
        int low = reduced & 0x21;
        int high = -(-(reduced ^ 0x21 | low));
        // Same identity: twice (low | high) minus (high ^ low) equals low + high, which is reduced
        // + 33; with counter 1 this gives 102 + 33 = 135, stored as 7.
        counter = (((low | high) << 1) - (high ^ low)) % 128;
        return code;
    }

    /**
     * Sets counter to state + 25, since ~-mixed equals mixed - 1 and 2(c | 25) - mixed = c + 25. A
     * never-filled list yields Collections.emptyList(); otherwise callers get a read-only view
     * whose contents still follow the builder's list.
     */
    @Override
    public List<DataObject> getEmvRfuDataObjects() {
        int current = state;
        int mixed = current ^ 0x19;
        int sum = ((current & 0x19 | mixed) << 1) - ~-mixed - 1;
        int reduced = sum % 128;
        counter = reduced;
        if (sum % 2 == 0) {
            throw null;
        }
        List<DataObject> objects = this.emvRfuDataObjects;
        // The null path moves state to reduced + 35 and counter to state + 85, while the non-null
        // path below sets state to counter + 5.
        if (objects == null) {
            state = (((reduced | 0x23) << 1) - (reduced ^ 0x23)) % 128;
            List<DataObject> empty = Collections.emptyList();
            int next = state + 85;
            counter = next % 128;
            if (next % 2 == 0) {
                int unreachable = 22 / 0;
            }
            return empty;
        }
        List<DataObject> list = Collections.unmodifiableList(objects);
        int latest = counter;
        int low = latest & 5;
        int high = latest ^ 5 | low;
        int next = (low ^ high) + ((high & low) << 1);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * The only getter here without a parity check; state becomes counter plus 49 modulo 128, e.g.
     * counter 100 gives 149 % 128 = 21, and a null list is returned as an empty list.
     */
    @Override
    public List<DataObject> getMerchantAccountInfo() {
        int current = counter;
        List<DataObject> info = this.merchantAccountInfo;
        int mixed = current ^ 0x31;
        int doubled = (current & 0x31 | mixed) << 1;
        int negated = -mixed;
        state = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        return info == null ? Collections.<DataObject>emptyList() : Collections.unmodifiableList(info);
    }

    @Override
    public int getMerchantCategoryCode() {
        // -2 - ~x equals x - 1 because ~x is -x - 1, so next is counter + 45; with counter 1 that
        // is 46, even, and the method goes on.
        int next = -2 - ~(counter + 46);
        int reduced = next % 128;
        state = reduced;
        if (next % 2 != 0) {
            throw null;
        }
        int code = this.merchantCategoryCode;
        // (a & b) + (a | b) equals a + b, so sum is reduced + 69; with reduced 46 it is 115, odd,
        // so the code is returned and counter holds 115.
        int sum = (reduced & 0x46) + (reduced | 0x46) - 1;
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return code;
    }

    /**
     * The long expression is state + 19: (c ^ 19 | c & 19) is c | 19, and subtracting ~-(c ^ 19)
     * plus one leaves 2(c | 19) - (c ^ 19). state then becomes counter + 59.
     */
    @Override
    public String getMerchantCity() {
        int current = state;
        int reduced = (((current ^ 0x13 | current & 0x13) << 1) - ~-(~current & 0x13 | current & ~0x13) - 1) % 128;
        counter = reduced;
        String city = merchantCity;
        int sum = (reduced ^ 0x3b) + ((reduced & 0x3b) << 1);
        state = sum % 128;
        if (sum % 2 != 0) {
            int unreachable = 83 / 0;
        }
        return city;
    }

    /**
     * Sets counter to state + 69, since (c | 69) & ~low is c ^ 69 and - ~(low << 1) - 1 adds twice
     * low; state then follows as counter + 27. There is no parity check, and merchantInformation
     * is wrapped as it is.
     */
    @Override
    public Optional2<MerchantInformation> getMerchantInformationLanguageTemplate() {
        int current = state;
        int low = current & 0x45;
        counter = (((current | 0x45) & ~low) - ~(low << 1) - 1) % 128;
        Optional2<MerchantInformation> template = Optional2.of(merchantInformation);
        state = (counter + 27) % 128;
        return template;
    }

    /**
     * Two chained offsets: counter becomes state + 43, then state becomes counter + 119 through
     * doubled = 2(r | 119) and negated = -(r ^ 119). With state 0: 43 is odd and passes, 162 is
     * even, state becomes 34 and the name is returned.
     */
    @Override
    public String getMerchantName() {
        int current = state;
        int low = current & 0x2b;
        int sum = ((current ^ 0x2b | low) << 1) - ((current | 0x2b) & ~low);
        int reduced = sum % 128;
        counter = reduced;
        if (sum % 2 == 0) {
            throw null;
        }
        String name = merchantName;
        int doubled = (reduced | 0x77) << 1;
        int negated = -(~reduced & 0x77 | reduced & ~0x77);
        int next = (doubled & negated) + (negated | doubled);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * combined & ~(current & 29) is current ^ 29, so sum is state + 29. The second write to
     * counter starts from the original state, not the first result, giving state + 119, e.g. state
     * 0 makes counter 29 and then 119.
     */
    @Override
    public byte getPayloadFormatIndicator() {
        int current = state;
        int combined = current | 0x1d;
        int doubled = combined << 1;
        int negated = -(combined & ~(current & 0x1d));
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        byte indicator = payloadFormatIndicator;
        if (parity == 0) {
            int unreachable = 77 / 0;
        }
        int low = current & 0x77;
        int high = current ^ 0x77 | low;
        counter = (((low | high) << 1) - (high ^ low)) % 128;
        return indicator;
    }

    /**
     * counter becomes state + 105 and state becomes counter + 33; both branches of the first check
     * read the same field.
     */
    @Override
    public PointOfInitiationMethod getPointOfInitiationMethod() {
        int current = state;
        int sum = (current ^ 0x69) + ((current & 0x69) << 1);
        int reduced = sum % 128;
        counter = reduced;
        PointOfInitiationMethod method;
        if (sum % 2 == 0) {
            method = this.pointOfInitiationMethod;
            int unreachable = 69 / 0;
        } else {
            method = this.pointOfInitiationMethod;
        }
        int doubled = (reduced ^ 0x21 | reduced & 0x21) << 1;
        int negated = -(~reduced & 0x21 | reduced & ~0x21);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return method;
    }

    /**
     * sum is state + 91 (c ^ 91 plus twice c & 91); only counter changes, and an odd sum returns
     * Optional2.of(postalCode).
     */
    @Override
    public Optional2<String> getPostalCode() {
        int current = state;
        int low = current & 0x5b;
        int sum = ((current | 0x5b) & ~low) - ~(low << 1) - 1;
        counter = sum % 128;
        if (sum % 2 == 0) {
            Optional2.of(postalCode);
            throw null;
        }
        return Optional2.of(postalCode);
    }

    /**
     * ~shifted + 2 * shifted equals shifted - 1, so counter first becomes state + 97; it is then
     * overwritten with state + 71 because current was advanced from the original state.
     */
    @Override
    public TipOrConvenienceIndicator getTipOrConvenienceIndicator() {
        int current = state;
        int shifted = current + 98;
        int sum = ~shifted + (shifted << 1);
        counter = sum % 128;
        int parity = sum % 2;
        TipOrConvenienceIndicator indicator = this.tipOrConvenienceIndicator;
        if (parity == 0) {
            int unreachable = 66 / 0;
        }
        current += 71;
        counter = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return indicator;
    }

    /**
     * Straight offsets: counter = state + 77, then state = counter + 19, e.g. state 0 gives
     * counter 77 and sum 96, which is even, so the wrapped value is returned.
     */
    @Override
    public Optional2<BigDecimal> getTipOrConvenienceValue() {
        counter = (state + 77) % 128;
        Optional2<BigDecimal> convenienceValue = Optional2.of(tipOrConvenienceValue);
        int current = counter;
        int sum = (current & 0x13) + (current | 0x13);
        state = sum % 128;
        if (sum % 2 != 0) {
            int unreachable = 2 / 0;
        }
        return convenienceValue;
    }

    /**
     * counter becomes state + 53, then (l | 108) * 2 - (l ^ 108) - 1 overwrites it with state +
     * 107; state itself is left unchanged.
     */
    @Override
    public Optional2<BigDecimal> getTransactionAmount() {
        int current = state;
        int sum = (current & 0x35) + (current | 0x35);
        counter = sum % 128;
        int parity = sum % 2;
        BigDecimal amount = transactionAmount;
        if (parity == 0) {
            Optional2.of(amount);
            throw null;
        }
        Optional2<BigDecimal> identity = Optional2.of(amount);
        int latest = state;
        counter = (((latest | 0x6c) << 1) - (latest ^ 0x6c) - 1) % 128;
        return identity;
    }

    /**
     * counter = state + 107; with state 0 that is 107, odd, and the stored currency number is
     * returned.
     */
    @Override
    public int getTransactionCurrency() {
        int next = state + 107;
        counter = next % 128;
        int currency;
        if (next % 2 == 0) {
            currency = this.transactionCurrency;
            int unreachable = 18 / 0;
        } else {
            currency = this.transactionCurrency;
        }
        return currency;
    }

    /**
     * sum is state + 69. A null list returns emptyList with counter = state + 103 and state =
     * counter + 97; otherwise a read-only view is returned and state becomes counter + 57. Both
     * parity branches run the same null test.
     */
    @Override
    public List<UniqueDataObject> getUnreservedTemplates() {
        int current = state;
        int low = current & 0x45;
        int doubled = (current ^ 0x45 | low) << 1;
        int negated = -(~low & (current | 0x45));
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        counter = sum % 128;
        List<UniqueDataObject> objects;
        if (sum % 2 == 0) {
            List<UniqueDataObject> uniques = this.unreservedTemplates;
            int unreachable = 63 / 0;
            if (uniques == null) {
                counter = ((current & ~0x67 | ~current & 0x67) + ((current & 0x67) << 1)) % 128;
                objects = Collections.emptyList();
                state = (counter + 97) % 128;
                return objects;
            }
        } else if (this.unreservedTemplates == null) {
            counter = ((current & ~0x67 | ~current & 0x67) + ((current & 0x67) << 1)) % 128;
            objects = Collections.emptyList();
            state = (counter + 97) % 128;
            return objects;
        }
        List<UniqueDataObject> list = Collections.unmodifiableList(this.unreservedTemplates);
        int latest = counter;
        int lowBits = latest & 0x39;
        int highBits = latest ^ 0x39 | lowBits;
        state = (((lowBits | highBits) << 1) - (highBits ^ lowBits)) % 128;
        return list;
    }

    /**
     * Mutable collector for MerchantInfo fields; every setter returns this for chaining, and
     * result() exposes build() through ResultSource as a MerchantData.
     */
    public static class Builder implements ResultSource {
        // Integrity counters updated on every access
        private static int state;
        /**
         * These static fields hide the outer class's pair of the same names, so builder calls and
         * getter calls update separate values.
         */
        private static int counter = 1;
        private byte payloadFormatIndicator;
        private List<DataObject> merchantAccountInfo;
        private int merchantCategoryCode;
        private String merchantName;
        private String merchantCity;
        private String countryCode;
        private int transactionCurrency;
        private String postalCode;
        private BigDecimal transactionAmount;
        /**
         * Both enum fields start at UNDEFINED rather than null, so building without their setters
         * makes the getters return that value.
         */
        private PointOfInitiationMethod pointOfInitiationMethod = PointOfInitiationMethod.UNDEFINED;
        private MerchantInformation merchantInformation;
        private TipOrConvenienceIndicator tipOrConvenienceIndicator = TipOrConvenienceIndicator.UNDEFINED;
        private BigDecimal tipOrConvenienceValue;
        private AdditionalDataField additionalDataFieldTemplate;
        private List<DataObject> emvRfuDataObjects;
        private List<UniqueDataObject> unreservedTemplates;

        private Builder() { }

        public Builder transactionAmount(BigDecimal transactionAmount) {
            int next = state + 49;
            counter = next % 128;
            if (next % 2 == 0) {
                this.transactionAmount = transactionAmount;
                int unreachable = 10 / 0;
            } else {
                this.transactionAmount = transactionAmount;
            }
            return this;
        }

        public Builder tipOrConvenienceIndicator(TipOrConvenienceIndicator tipOrConvenienceIndicator) {
            int current = state;
            int reduced = counter = ((current ^ 0x51) - ~((current & 0x51) << 1) - 1) % 128;
            this.tipOrConvenienceIndicator = tipOrConvenienceIndicator;
            int next = reduced + 35;
            state = next % 128;
            if (next % 2 != 0) {
                int unreachable = 18 / 0;
            }
            return this;
        }

        /**
         * Creates the list on first use, so an object built before any add keeps null here and its
         * getter returns an empty list. Each add appends, keeping insertion order and duplicates.
         */
        public Builder addMerchantAccountInfo(final DataObject dataObject) {
            int next = state + 99;
            counter = next % 128;
            if (next % 2 == 0) {
                int unreachable = 5 / 0;
            }
            // Offsets along the way: counter = state + 99, then state + 5 on first creation, then
            // state + 71 after the add.
            if (this.merchantAccountInfo == null) {
                this.merchantAccountInfo = new ArrayList<DataObject>();
                int current = state;
                int low = current & 5;
                counter = (((current | 5) & ~low) + (low << 1)) % 128;
            }
            this.merchantAccountInfo.add(dataObject);
            int latest = state;
            int sum = (latest ^ 0x47) + ((latest & 0x47) << 1);
            counter = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * sum reduces to state + 69 because ~-x is x - 1; state then becomes counter + 43.
         */
        public Builder payloadFormatIndicator(byte payloadFormatIndicator) {
            int current = state;
            int low = current & 0x45;
            int sum = ((current ^ 0x45 | low) << 1) - ~-((current | 0x45) & ~low) - 1;
            int reduced = sum % 128;
            counter = reduced;
            if (sum % 2 == 0) {
                this.payloadFormatIndicator = payloadFormatIndicator;
                int unreachable = 15 / 0;
            } else {
                this.payloadFormatIndicator = payloadFormatIndicator;
            }
            state = (((reduced | 0x2b) << 1) - (reduced ^ 0x2b)) % 128;
            return this;
        }

        /**
         * Calls build(), which itself rewrites counter, so the later state uses the new counter:
         * state is first counter + 53, then the new counter + 97.
         */
        @Override
        public MerchantData result() {
            int current = counter;
            int mixed = current ^ 0x35;
            state = (((current & 0x35 | mixed) << 1) - ~-mixed - 1) % 128;
            MerchantInfo info = build();
            int next = counter + 97;
            state = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return info;
        }

        /**
         * No parity check: stores the name and sets state = counter + 55.
         */
        public Builder merchantName(String merchantName) {
            int current = counter;
            this.merchantName = merchantName;
            state = ((current ^ 0x37) + ((current & 0x37) << 1)) % 128;
            return this;
        }

        /**
         * counter = state + 53, then -2 - ~(state + 94) makes it state + 93.
         */
        public Builder additionalDataFieldTemplate(AdditionalDataField additionalDataFieldTemplate) {
            int current = state;
            int doubled = (current | 0x35) << 1;
            int negated = -(current & ~0x35 | ~current & 0x35);
            int sum = ((doubled | negated) << 1) - (doubled ^ negated);
            counter = sum % 128;
            if (sum % 2 == 0) {
                this.additionalDataFieldTemplate = additionalDataFieldTemplate;
                throw null;
            }
            this.additionalDataFieldTemplate = additionalDataFieldTemplate;
            current += 94;
            counter = (-2 - ~current) % 128;
            return this;
        }

        /**
         * state = counter + 103, e.g. counter 1 gives 104, even, so this returns.
         */
        public Builder postalCode(String postalCode) {
            int current = counter;
            this.postalCode = postalCode;
            int next = current + 103;
            state = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * state = counter + 41, then counter = state + 21, because low - ~x - 1 equals low + x.
         */
        public Builder merchantInformation(MerchantInformation merchantInformation) {
            int current = counter;
            int reduced = ((current ^ 0x29) + ((current & 0x29) << 1)) % 128;
            state = reduced;
            this.merchantInformation = merchantInformation;
            int low = reduced & 0x15;
            counter = (low - ~(reduced ^ 0x15 | low) - 1) % 128;
            return this;
        }

        /**
         * (low ^ high) + 2(high & low) adds low and high, which is state + 93; the field is
         * assigned on either branch.
         */
        public Builder pointOfInitiationMethod(PointOfInitiationMethod pointOfInitiationMethod) {
            int current = state;
            int low = current & 0x5d;
            int high = current ^ 0x5d | low;
            int sum = (low ^ high) + ((high & low) << 1);
            counter = sum % 128;
            if (sum % 2 == 0) {
                this.pointOfInitiationMethod = pointOfInitiationMethod;
                throw null;
            }
            this.pointOfInitiationMethod = pointOfInitiationMethod;
            return this;
        }

        /**
         * counter = state + 101 from 2(c | 102) - (c ^ 102) - 1, then counter = state + 25; both
         * come from the same starting state.
         */
        public Builder merchantCategoryCode(final int merchantCategoryCode) {
            int current = state;
            int sum = ((current | 0x66) << 1) - (current ^ 0x66) - 1;
            counter = sum % 128;
            if (sum % 2 == 0) {
                this.merchantCategoryCode = merchantCategoryCode;
                int unreachable = 60 / 0;
            } else {
                this.merchantCategoryCode = merchantCategoryCode;
            }
            int mixed = current & ~0x19 | ~current & 0x19;
            int carry = -(-((current & 0x19) << 1));
            counter = ((mixed ^ carry) + ((mixed & carry) << 1)) % 128;
            return this;
        }

        /**
         * Same lazy creation as addMerchantAccountInfo: counter = state + 3, or state + 55 when
         * the list is new, then state = counter + 43, since low + (latest ^ 43 | low) equals
         * (latest & 43) + (latest | 43).
         */
        public Builder addUnreservedTemplate(UniqueDataObject uniqueDataObject) {
            int current = state;
            counter = ((current & 3) + (current | 3)) % 128;
            if (unreservedTemplates == null) {
                unreservedTemplates = new ArrayList<UniqueDataObject>();
                counter = (state + 55) % 128;
            }
            unreservedTemplates.add(uniqueDataObject);
            int latest = counter;
            int low = latest & 0x2b;
            int sum = low + (latest ^ 0x2b | low);
            state = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * next = counter + 25, so counter 1 gives 26, even, and the currency is stored; counter
         * then becomes state + 101 = 127.
         */
        public Builder transactionCurrency(final int transactionCurrency) {
            int next = -2 - ~(counter + 26);
            int reduced = next % 128;
            state = reduced;
            if (next % 2 != 0) {
                this.transactionCurrency = transactionCurrency;
                throw null;
            }
            this.transactionCurrency = transactionCurrency;
            reduced += 101;
            counter = reduced % 128;
            return this;
        }

        /**
         * mixed and carry are c ^ 91 and twice c & 91, whose AND plus OR sum to c + 91; on the odd
         * path counter is reset to state + 53.
         */
        public Builder merchantCity(String merchantCity) {
            int current = state;
            int mixed = current ^ 0x5b;
            int carry = -(-((current & 0x5b) << 1));
            int sum = (mixed & carry) + (mixed | carry);
            counter = sum % 128;
            if (sum % 2 == 0) {
                this.merchantCity = merchantCity;
                throw null;
            }
            this.merchantCity = merchantCity;
            int mixedNext = current & ~0x35 | ~current & 0x35;
            int carryNext = -(-((current & 0x35) << 1));
            counter = ((mixedNext ^ carryNext) + ((mixedNext & carryNext) << 1)) % 128;
            return this;
        }

        /**
         * state = counter + 49, then counter = state + 5; with counter 1, state 50 is even and
         * counter 55 is odd, so the value is stored and this returns.
         */
        public Builder tipOrConvenienceValue(BigDecimal tipOrConvenienceValue) {
            int current = counter;
            int mixed = current ^ 0x31;
            int carry = (current & 0x31) << 1;
            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
            int reduced = sum % 128;
            state = reduced;
            if (sum % 2 != 0) {
                this.tipOrConvenienceValue = tipOrConvenienceValue;
                throw null;
            }
            this.tipOrConvenienceValue = tipOrConvenienceValue;
            int next = (reduced & ~5 | ~reduced & 5) + ((reduced & 5) << 1);
            counter = next % 128;
            if (next % 2 == 0) {
                int unreachable = 54 / 0;
            }
            return this;
        }

        /**
         * Constructs first, then sets counter = state + 77; repeated build() calls return distinct
         * MerchantInfo objects that share the same list instances and see later additions.
         */
        public MerchantInfo build() {
            MerchantInfo info = new MerchantInfo(this);
            int current = state;
            int doubled = (current | 0x4d) << 1;
            int negated = -(current ^ 0x4d);
            counter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            return info;
        }

        /**
         * state = counter + 81, then overwritten with counter + 67 through -2 - ~(counter + 68).
         */
        public Builder countryCode(final String countryCode) {
            int current = counter;
            int sum = (current & 0x51) + (current | 0x51);
            state = sum % 128;
            if (sum % 2 != 0) {
                this.countryCode = countryCode;
                int unreachable = 8 / 0;
            } else {
                this.countryCode = countryCode;
            }
            state = (-2 - ~((current & 0x44) + (current | 0x44))) % 128;
            return this;
        }

        /**
         * next = counter + 109; the list is created on the first call and each call appends a new
         * PrimitiveDataObject holding tag and value, even for a repeated tag; counter ends as
         * state + 27.
         */
        public Builder addEmvRfuDataObject(byte tag, String value) {
            int next = -2 - ~(counter + 110);
            state = next % 128;
            if (next % 2 != 0) {
                int unreachable = 92 / 0;
            }
            if (emvRfuDataObjects == null) {
                emvRfuDataObjects = new ArrayList<DataObject>();
                int current = counter;
                int mixed = current & ~0x29 | ~current & 0x29;
                int carry = (current & 0x29) << 1;
                state = ((mixed ^ carry) + ((carry & mixed) << 1)) % 128;
            }
            emvRfuDataObjects.add(new PrimitiveDataObject(tag, value));
            int latest = state;
            int low = latest & 0x1b;
            int high = -(-(latest ^ 0x1b | low));
            int sum = (low & high) + (high | low);
            counter = sum % 128;
            if (sum % 2 == 0) {
                int unreachable = 39 / 0;
            }
            return this;
        }
    }
}
