package com.dratarel.ipqr.mobile.sdk.util;

import android.content.Context;

import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRAmountOverLimitException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRParsingException;
import com.dratarel.ipqr.mobile.sdk.model.ModuloCheck;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Utility {

    public static String formatAmount(String amount) {
        return Utility.formatAmount(Double.valueOf(amount), null);
    }

    /**
     * Formats the amount with sr-RS locale separators; a null pattern selects two fixed decimals,
     * e.g. 1234.5 becomes "1.234,50".
     */
    public static String formatAmount(Double amount, String pattern) {
        Locale desiredLocale = new Locale("sr", "RS");
        String desiredPattern = pattern == null ? "###,##0.00" : pattern;
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(desiredLocale);
        format.applyPattern(desiredPattern);
        return format.format(amount);
    }


    /**
     * Validates every "TAG:value" element and stores the parsed fields in DataHolder; the first
     * bad element throws. The returned list is always empty.
     */
    public static ArrayList<String> parseIPQR(Context context, ArrayList<String> data)
            throws IPQRParsingException {
        String version = null;
        String charset = null;
        String currency = null;
        String amount = null;
        String merchantAccountNumber = null;
        String merchantName = null;
        String merchantAddress = null;
        String merchantCity = null;
        String merchantReferenceNumber = null;
        String merchantModelNumber = null;
        String merchantPOSReferenceNumber = null;
        String paymentDetails = null;
        String paymentCode = null;
        String mcc = null;
        String code = null;
        boolean roTagExists = false;
        boolean rlTagExists = false;
        boolean rpTagExists = false;

        ArrayList<String> result = new ArrayList<>();
        ConfigDataHolder configHolder = ConfigDataHolder.getInstance();
        // DataHolder is initialised here before checkLimit and setQRScannedData use its instance.
        DataHolder.init(context);


        for (String elem : data) {
            String key = substringBefore(elem, ":");
            // Only the first ":" splits key from value, so a value may contain ":".
            String value = substringAfter(elem, ":");

            if (isEmpty(key) || isEmpty(value)) {
                throw new IPQRParsingException("Invalid content of " + elem);
            }

            switch (key) {
                case "K":
                    if (value.length() == 2 && validateIdentificationCode(value))
                        code = value;
                    else
                        throw new IPQRParsingException("Invalid content of K tag. Should be \"PR\", \"PT\" or \"EK\".");
                    break;
                case "V":
                    if (value.length() == 2 && value.equalsIgnoreCase(configHolder.getConfig().getQrVersion())) {
                        version = value;
                    } else {
                        throw new IPQRParsingException("Invalid content of V tag.");
                    }
                    break;
                case "C":
                    if (value.length() == 1 && value.equalsIgnoreCase(configHolder.getConfig().getQrCharset()))
                        charset = value;
                    else
                        throw new IPQRParsingException("Invalid content of C tag.");
                    break;
                case "R":
                    if (value != null && validateAccount(value)) {
                        merchantAccountNumber = value;
                    } else {
                        throw new IPQRParsingException("Invalid content of R tag.");
                    }
                    break;
                case "N": {
                    if (value == null || value.isEmpty() || value.length() > 70 || containCyrillic(value))
                        throw new IPQRParsingException("Invalid content of N tag.");
                    // N holds up to three lines: name, then optional address and city.
                    String[] split = value.split("\n");
                    if (split.length >= 4)
                        throw new IPQRParsingException("Invalid content of N tag.");
                    merchantName = split[0];
                    if (split.length > 1)
                        merchantAddress = split[1];
                    if (split.length > 2)
                        merchantCity = split[2];
                    break;
                }
                case "I":
                    if (value == null || value.isEmpty() || value.length() < 5 || value.length() > 18)
                        throw new IPQRParsingException("Invalid content of I tag.");
                    // The first three characters are the currency and the rest the amount, e.g.
                    // "RSD100,5" gives "RSD" and "100,5".
                    currency = value.substring(0, 3);
                    amount = value.substring(3);
                    // A bare trailing comma is padded, so "100," becomes "100,00".
                    if (amount.endsWith(","))
                        amount = amount + "00";
                    if (validateCurrency(currency) && validateAmount(amount)) {
                        // Over-limit amounts throw a separate exception type from format errors.
                        if (!checkLimit(amount)) {
                            throw new IPQRAmountOverLimitException("Amount greater than limit allowed");
                        }
                    } else {
                        throw new IPQRParsingException("Invalid content of I tag.");
                    }
                    break;
                case "P":
                    // P is checked for length and line count, but nothing from it is stored.
                    if (value == null || value.length() > 70 || value.split("\n").length >= 4) {
                        throw new IPQRParsingException("Invalid content of P tag.");
                    }
                    break;
                case "S":
                    if (value != null) {
                        if (value.length() <= 35 && value.split("\n").length <= 1 && !containCyrillic(value)) {
                            paymentDetails = value;
                        } else
                            throw new IPQRParsingException("Invalid content of S tag.");
                    }
                    break;
                case "SF":
                    if (value == null || !validatePaymentCode(value))
                        throw new IPQRParsingException("Invalid content of SF tag.");
                    // Only the first digit changes: "112" becomes "212".
                    if (value.startsWith("1"))
                        paymentCode = value.replaceFirst("1", "2");
                    else
                        paymentCode = value;
                    break;
                case "M":
                    if (value == null || !validateMCC(value)) {
                        throw new IPQRParsingException("Invalid content of M tag.");
                    } else {
                        mcc = value;
                    }
                    break;
                case "RO":
                    if (value == null || value.isEmpty() || value.length() < 3 || value.length() > 25)
                        throw new IPQRParsingException("Invalid content of RO tag.");
                    // RO, RL and RP are mutually exclusive; each branch rejects the tag if one of
                    // the others was already seen.
                    if (rlTagExists || rpTagExists)
                        throw new IPQRParsingException("RO, RL, RP tags are mutually exclusive.");
                    // The first two characters are the model, the rest the reference; the length
                    // minimum of 3 keeps the reference non-empty.
                    merchantModelNumber = value.substring(0, 2);
                    merchantReferenceNumber = value.substring(2);
                    if (!validateMerchantReference(merchantModelNumber, merchantReferenceNumber))
                        throw new IPQRParsingException("Invalid content of payee reference number.");
                    roTagExists = true;
                    break;

                case "RL":
                    if (value == null || value.isEmpty() || value.length() < 3 || value.length() > 140)
                        throw new IPQRParsingException("Invalid content of RL tag.");
                    if (roTagExists || rpTagExists)
                        throw new IPQRParsingException("RO, RL, RP tags are mutually exclusive.");
                    rlTagExists = true;
                    merchantReferenceNumber = value;
                    break;
                case "RP":
                    if (value == null || value.length() != 19 || !validatePOSReference(value))
                        throw new IPQRParsingException("Invalid content of RP tag.");
                    if (roTagExists || rlTagExists)
                        throw new IPQRParsingException("RO, RL and RP tags are mutually exclusive.");
                    rpTagExists = true;
                    merchantPOSReferenceNumber = value;
                    break;
                default:
                    throw new IPQRParsingException("Invalid content of QRCode");
            }
        }

        // True when exactly one of the reference (RO/RL) or the POS reference (RP) is present.
        boolean oneSubsReferenceTagExists = (merchantReferenceNumber != null
                && merchantPOSReferenceNumber == null) ||
                (merchantReferenceNumber == null
                        && merchantPOSReferenceNumber != null);

        // An empty statement on success; the else branch throws when any required field is
        // missing. MCC and a reference are optional only for code "PR".
        if (code != null &&
                version != null &&
                charset != null &&
                merchantAccountNumber != null &&
                merchantName != null &&
                currency != null &&
                amount != null &&
                paymentCode != null &&
                ((mcc != null) || code.equalsIgnoreCase("PR")) &&
                (oneSubsReferenceTagExists || code.equalsIgnoreCase("PR"))
        ) ;
        else {
            throw new IPQRParsingException("Incomplete, or wrong content of QR code.");
        }

        // The comma is changed to a dot only after validation, because the checks expect the comma
        // form.
        amount = amount.replace(",", ".");
        DataHolder dataHolder = DataHolder.getInstance();
        dataHolder.setQRScannedData(merchantName,
                merchantAddress,
                merchantCity,
                merchantAccountNumber,
                merchantModelNumber,
                merchantReferenceNumber,
                merchantPOSReferenceNumber,
                amount,
                currency,
                paymentDetails,
                paymentCode, mcc, code, rlTagExists);
        return result;
    }


    private static String substringBefore(String str, String separator) {
        // Null or empty text is returned unchanged.
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        // When there is no separator, the key and value are both empty, so the element is
        // rejected.
        if (pos == -1) {
            return "";
        }
        return str.substring(0, pos);
    }

    private static String substringAfter(final String str, final String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        if (pos == -1) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }


    private static boolean validateAmount(String amount) {
        // Requires exactly one comma, with optional digits on either side, e.g. "5," or ",5".
        if (!amount.matches("^\\d*\\,(\\d+)?$")) {
            return false;
        } else {
            // Scaled to hundredths and truncated, e.g. "1,239" gives 123.
            Double amnt = Double.valueOf(Double.valueOf(amount.replace(",", ".")) * 100);
            long dValue = amnt.longValue();
            return dValue >= 0 && dValue <= 99999999999999l;
        }
    }

    private static boolean validateAccount(String account) {
        ModuloCheck check = new ModuloCheck(97L);
        // The account must have 18 digits and pass a ModuloCheck with modulus 97.
        return account.length() == 18 && account.matches("[0-9]+") && check.isValid(account);
    }

    private static boolean validateMCC(String mcc) {
        return !(!mcc.matches("[0-9][0-9][0-9][0-9]"));
    }

    private static boolean validateCurrency(String currency) {
        return "RSD".equalsIgnoreCase(currency);
    }

    private static boolean validateIdentificationCode(String id) {
        return (id.equalsIgnoreCase("PR") || id.equalsIgnoreCase("PT") || id.equalsIgnoreCase("EK"));
    }

    private static boolean validatePaymentCode(String code) {
        return !(!code.matches("[0-9][0-9][0-9]"));
    }

    private static boolean validateMerchantReference(String model, String reference) {
        // Only models "00", "11" and "97" are accepted here; any other model fails.
        if ("00".equals(model)) {
            return reference.matches("[0-9]+");
        } else if ("11".equals(model)) {
            reference = reference.replaceAll("-", "");
            return reference.matches("[0-9]+");
        } else if ("97".equals(model)) {
            ModuloCheck mc = new ModuloCheck(Long.valueOf(model));
            // The first two characters are rotated to the end before the check, e.g. "12345"
            // becomes "34512".
            if (reference.length() < 2)
                return false;
            String toCheck = reference.substring(2) + reference.substring(0, 2);
            return mc.isValid(toCheck);
        } else {
            return false;
        }
    }

    private static boolean validatePOSReference(String reference) {
        return true;
    }

    /**
     * The limit is in hundredths: "10,00" gives 1000, which is compared with DataHolder's payment
     * limit.
     */
    private static boolean checkLimit(String amount) {
        Double amnt = Double
                .valueOf(Double
                        .valueOf(amount.replace(",", ".")) * 100);
        long dValue = amnt.longValue();
        return (dValue <= DataHolder.getInstance().getPaymentLimit());
    }


    /**
     * The limit is in hundredths, e.g. 123456 is formatted as "1.234,56".
     */
    public static String formatLimit(long limit) {
        return formatAmount(Double.valueOf(Long.valueOf(limit).toString()) / 100, "###,###.00");
    }

    private static boolean containCyrillic(String tekst) {
        for (int i = 0; i < tekst.length(); i++) {
            // Only the basic Cyrillic block is detected.
            if (Character.UnicodeBlock.of(tekst.charAt(i)).equals(
                    Character.UnicodeBlock.CYRILLIC))
                return true;
        }
        return false;
    }
}
