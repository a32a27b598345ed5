/*
 * Models a payment slip as a list of text lines, with one field per line at the position SlipField
 * gives it. The constructor splits the content on LF or CRLF and pads it to at least as many lines
 * as there are SlipField constants. Getters and setters then read or overwrite a line by the
 * field's 1-based number. computeControlSum writes the summed length of the first 19 lines into
 * the control-sum line, and toText joins the lines again with LF. No method here applies the
 * maxLength or defaultValue values that SlipField exposes.
 */
package util.payslip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentSlip {

    /**
     * This value is copied into PAYMENT_SLIP's default when SlipField initializes, so reassigning
     * it later leaves that default unchanged.
     */
    public static String qrPrefix = "UPNQR";

    /**
     * After construction this list holds at least 21 entries, one per SlipField constant, so every
     * field index exists.
     */
    List<String> lines = new ArrayList<>();

    public PaymentSlip(String content) {
        // A null content becomes an empty slip in which every padded line is the empty string.
        if (content == null) {
            content = "\n";
        }
        // split drops trailing empty strings, so blank lines at the end disappear before padding;
        // for example "A\r\nB\n\n" gives [A, B], and 19 empty lines are then added to reach 21.
        // Content longer than 21 lines keeps its extra lines.
        String[] segments = content.split("\\r?\\n");
        lines.addAll(Arrays.asList(segments));
        while (lines.size() < SlipField.values().length) {
            lines.add("");
        }
    }

    public void setUrgent(String value) {
        // Only "1", in any case, marks the slip urgent and stores X; any other value, null
        // included, clears the line.
        if ("1".equalsIgnoreCase(value)) {
            setField(SlipField.URGENT, "X");
        } else {
            setField(SlipField.URGENT, "");
        }
    }

    public void setField(SlipField slipField, String value) {
        // Field line numbers start at 1, hence the minus one; the value is stored exactly as
        // passed.
        lines.set(slipField.getLine() - 1, value);
    }

    public PaymentSlip computeControlSum() {
        if (lines.size() >= 19) {
            // length of the first 19 lines, each counted with its line break
            int sum = 0;
            // Each line counts its length plus one for its line break; for example "UPNQR"
            // followed by eighteen empty lines gives 6 + 18 = 24.
            for (int line = 0; line < 19; line++) {
                sum += lines.get(line).length() + 1;
            }
            lines.set(SlipField.CONTROL_SUM.ordinal(), "" + sum);
        }
        return this;
    }

    public String getAmount() {
        return getField(SlipField.AMOUNT);
    }

    public String getCreditorAddress() {
        return getField(SlipField.CREDITOR_ADDRESS);
    }

    public String getCreditorCity() {
        return getField(SlipField.CREDITOR_CITY);
    }

    public String getCreditorIban() {
        return getField(SlipField.CREDITOR_IBAN);
    }

    public String getCreditorName() {
        return getField(SlipField.CREDITOR_NAME);
    }

    public String getCreditorReferenceCheckDigits() {
        String creditorReference = getField(SlipField.CREDITOR_REFERENCE);
        // Returns the two characters after an SI or RF prefix when the reference has at least 4
        // characters, for example "SI12 0123" gives "12"; otherwise it returns the empty string.
        return creditorReference != null && (creditorReference.startsWith("SI") || creditorReference.startsWith("RF")) && creditorReference.length() >= 4 ? creditorReference.substring(2, 4) : "";
    }

    public String getCreditorReferenceNumber() {
        String creditorReference = getField(SlipField.CREDITOR_REFERENCE);
        if (creditorReference != null) {
            // Removes the prefix and its two check digits, then a single leading space: "SI12
            // 0123" becomes " 0123" and then "0123". A reference without such a prefix comes back
            // unchanged, apart from one leading space.
            if ((creditorReference.startsWith("SI") || creditorReference.startsWith("RF")) && creditorReference.length() >= 4) {
                creditorReference = creditorReference.substring(4);
            }
            if (creditorReference.startsWith(" ")) {
                creditorReference = creditorReference.replaceFirst(" ", "");
            }
        }
        return creditorReference;
    }

    public String getCreditorReferenceType() {
        String creditorReference = getField(SlipField.CREDITOR_REFERENCE);
        // Same prefix test as the check-digit getter, returning "SI" or "RF", or the empty string
        // when there is no match.
        return creditorReference != null && (creditorReference.startsWith("SI") || creditorReference.startsWith("RF")) && creditorReference.length() >= 4 ? creditorReference.substring(0, 2) : "";
    }

    public String getValueDate() {
        return getField(SlipField.VALUE_DATE);
    }

    public String getPaymentDetails() {
        return getField(SlipField.PAYMENT_DETAILS);
    }

    public String getPaymentSlip() {
        return getField(SlipField.PAYMENT_SLIP);
    }

    public String getPurposeCode() {
        return getField(SlipField.PURPOSE_CODE);
    }

    /**
     * Output always uses LF, so CRLF input returns with LF breaks, and padded empty lines are
     * kept, so the text of a parsed slip has at least 21 lines.
     */
    public String toText() {
        StringBuilder text = new StringBuilder();
        for (int line = 0; line < lines.size(); line++) {
            text.append(lines.get(line));
            if (line != lines.size() - 1) {
                text.append("\n");
            }
        }
        return text.toString();
    }

    public String getUrgentFlag() {
        // Inverse of setUrgent: X in either case gives "1", and anything else gives "0".
        if ("X".equalsIgnoreCase(getField(SlipField.URGENT))) {
            return "1";
        }
        return "0";
    }

    public String getField(SlipField slipField) {
        return lines.get(slipField.getLine() - 1);
    }

    public void setAmount(String amount) {
        setField(SlipField.AMOUNT, amount);
    }

    public void setCreditorAddress(String address) {
        setField(SlipField.CREDITOR_ADDRESS, address);
    }

    public void setCreditorCity(String city) {
        setField(SlipField.CREDITOR_CITY, city);
    }

    public void setCreditorIban(String creditorIban) {
        setField(SlipField.CREDITOR_IBAN, creditorIban);
    }

    public void setCreditorName(String name) {
        setField(SlipField.CREDITOR_NAME, name);
    }

    public void setCreditorReference(String reference) {
        setField(SlipField.CREDITOR_REFERENCE, reference);
    }

    public void setValueDate(String valueDate) {
        setField(SlipField.VALUE_DATE, valueDate);
    }

    public void setPaymentDetails(String paymentDetails) {
        setField(SlipField.PAYMENT_DETAILS, paymentDetails);
    }

    public void setPaymentSlip(String paymentSlip) {
        setField(SlipField.PAYMENT_SLIP, paymentSlip);
    }

    public void setPurposeCode(String purposeCode) {
        setField(SlipField.PURPOSE_CODE, purposeCode);
    }

    /**
     * Each constant maps a field to its 1-based line, a maximum length and a default. Declaration
     * order matches line order, which computeControlSum relies on when it uses ordinal() as the
     * list index.
     */
    public enum SlipField {

        PAYMENT_SLIP(1, 5, qrPrefix), DEBTOR_IBAN(2, 19, ""), DEPOSIT(3, 1, ""), WITHDRAW(4, 1, ""), DEBTOR_REFERENCE(5, 26, ""), DEBTOR_NAME(6, 33, ""), DEBTOR_ADDRESS(7, 33, ""),
        DEBTOR_CITY(8, 33, ""), AMOUNT(9, 11, "0"), PAYMENT_DATE(10, 10, ""), URGENT(11, 1, ""), PURPOSE_CODE(12, 4, ""), PAYMENT_DETAILS(13, 42, ""),
        VALUE_DATE(14, 10, ""), CREDITOR_IBAN(15, 34, ""), CREDITOR_REFERENCE(16, 26, ""), CREDITOR_NAME(17, 33, ""),
        CREDITOR_ADDRESS(18, 33, ""), CREDITOR_CITY(19, 33, ""),
        CONTROL_SUM(20, 3, ""), OTHER(21, 999, "");

        final int line;
        final int maxLength;
        final String defaultValue;

        SlipField(int line, int maxLength, String defaultValue) {
            this.line = line;
            this.maxLength = maxLength;
            this.defaultValue = defaultValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public int getLine() {
            return line;
        }

        public int getMaxLength() {
            return maxLength;
        }
    }
}
