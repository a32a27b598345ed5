package com.dratarel.ipqr.mobile.sdk.util;

import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRAmountOverLimitException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRParsingException;
import com.dratarel.ipqr.mobile.sdk.model.ModuloCheck;
import com.dratarel.ipqr.mobile.sdk.model.QrData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QRParser {


    /**
     * Returns 0 when the content passes these checks, otherwise the string resource id of the
     * error to show; any exception during the checks is also reported as invalid content.
     */
    public static int isQrCodeValid(String qrContent) {
        try {
            if (qrContent == null || qrContent.length() == 0) {
                return R.string.empty_qr_data;
            }

            // A trailing separator is rejected here because String.split drops trailing empty
            // strings, so split alone would not reveal it.
            if (qrContent.endsWith("|")) {
                return R.string.invalid_qr_content;
            }

            String[] arrData = qrContent.split("[|]");

            ArrayList<String> listData = new ArrayList<>(Arrays.asList(arrData));

            // Repeated tags are rejected up front so the parser never has a later tag silently
            // overwrite an earlier one.
            if (checkDoubleTag(listData)) {
                return R.string.invalid_qr_content;
            }


            // String.split always returns at least one element for non-empty input, so this check
            // only ever passes.
            if (arrData.length == 0) {
                return R.string.invalid_qr_content;
            }
            return 0;

        } catch (Exception ex) {
            return R.string.invalid_qr_content;
        }
    }

    /**
     * True when any known tag name appears more than once; unknown names may repeat here and are
     * left for the parser's default branch to reject.
     */
    private static boolean checkDoubleTag(ArrayList<String> data) {
        final List<String> mtags = Arrays.asList("K", "V", "C", "R", "N", "I", "P", "SF", "S", "M", "RO", "RL", "RP");
        List<String> tagNames = new ArrayList<>();
        for (String elem : data) {
            // An element without ":" yields an empty name, which matches none of the known tags.
            tagNames.add(substringBefore(elem, ":"));
        }

        boolean found = false;
        for (String elem : mtags) {
            if (Collections.frequency(tagNames, elem) > 1) {
                found = true;
            }
        }

        return found;
    }


    /**
     * Validates every "TAG:value" element, fills a QrData and stores it in DataHolder; the first
     * bad element throws. On success it always returns true.
     */
    public static boolean parseIPQR(ArrayList<String> data) throws IPQRParsingException {
        QrData qrData = new QrData();

        ConfigDataHolder configHolder = ConfigDataHolder.getInstance();

        for (String elem : data) {
            String key = substringBefore(elem, ":");
            // Only the first ":" splits key from value, so a value may itself contain ":".
            String value = substringAfter(elem, ":");

            if (isEmpty(key) || isEmpty(value)) {
                throw new IPQRParsingException("Invalid content of " + elem);
            }

            switch (key) {
                case "K":
                    if (value.length() != 2 || !validateIdentificationCode(value)) {
                        throw new IPQRParsingException("Invalid content of K tag. Should be \"PR\", \"PT\" or \"EK\".");
                    }
                    qrData.setCode(value);
                    break;
                case "V":
                    if (value.length() != 2 || !value.equalsIgnoreCase(configHolder.getConfig().getQrVersion())) {
                        throw new IPQRParsingException("Invalid content of V tag.");
                    }
                    qrData.setVersion(value);
                    break;
                case "C":
                    if (value.length() != 1 || !value.equalsIgnoreCase(configHolder.getConfig().getQrCharset())) {
                        throw new IPQRParsingException("Invalid content of C tag.");
                    }
                    qrData.setCharset(value);
                    break;
                case "R":
                    if (!validateAccount(value)) {
                        throw new IPQRParsingException("Invalid content of R tag.");
                    }
                    qrData.setMerchantAccountNumber(value);
                    break;
                case "N": {
                    // N holds up to three lines: name, then optional address and city.
                    if (!value.isEmpty() && value.length() <= 70 && !containCyrillic(value)) {
                        String[] split = value.split("\n");
                        if (split.length < 4) {
                            qrData.setMerchantName(split[0]);
                            if (split.length > 1) {
                                qrData.setMerchantAddress(split[1]);
                            }

                            if (split.length > 2) {
                                qrData.setMerchantCity(split[2]);
                            }
                        } else {
                            throw new IPQRParsingException("Invalid content of N tag.");
                        }
                    } else {
                        throw new IPQRParsingException("Invalid content of N tag.");
                    }
                    break;
                }
                case "I":
                    // The value is a three-letter currency followed by the amount, e.g.
                    // "RSD1234,5" gives currency "RSD" and amount "1234,5".
                    if (!value.isEmpty() && value.length() >= 5 && value.length() <= 18) {
                        qrData.setCurrency(value.substring(0, 3));
                        qrData.setAmount(value.substring(3));
                        // A bare trailing comma is padded so "RSD100," becomes amount "100,00".
                        if (qrData.getAmount().endsWith(",")) {
                            qrData.setAmount(qrData.getAmount() + "00");
                        }

                        if (validateCurrency(qrData.getCurrency()) && validateAmount(qrData.getAmount())) {
                            // Over-limit amounts throw a distinct exception so callers can tell
                            // them apart from malformed input.
                            if (!checkLimit(qrData.getAmount())) {
                                throw new IPQRAmountOverLimitException("Amount greater than limit allowed");
                            }
                        } else {
                            throw new IPQRParsingException("Invalid content of I tag.");
                        }
                    } else {
                        throw new IPQRParsingException("Invalid content of I tag.");
                    }
                    break;
                case "P":
                    // P is checked for length and line count, but nothing from it is stored.
                    if (value.length() <= 70 && value.split("\n").length < 4) {
                        break;
                    } else {
                        throw new IPQRParsingException("Invalid content of P tag.");
                    }

                case "S":
                    if (value.length() <= 35 && value.split("\n").length <= 1 && !containCyrillic(value)) {
                        qrData.setPaymentDetails(value);
                        break;
                    } else {
                        throw new IPQRParsingException("Invalid content of S tag.");
                    }
                case "SF":
                    if (validatePaymentCode(value)) {
                        qrData.setPaymentCode(value);
                        // Only the first digit is swapped: "189" becomes "289".
                        if (qrData.getPaymentCode().startsWith("1")) {
                            qrData.setPaymentCode(qrData.getPaymentCode().replaceFirst("1", "2"));
                        }
                        break;
                    } else {
                        throw new IPQRParsingException("Invalid content of SF tag.");
                    }
                case "M":
                    if (validateMCC(value)) {
                        qrData.setMcc(value);
                        break;
                    } else {
                        throw new IPQRParsingException("Invalid content of M tag.");
                    }
                case "RO":
                    if (value.isEmpty() || value.length() < 3 || value.length() > 25) {
                        throw new IPQRParsingException("Invalid content of RO tag.");
                    }

                    // RO, RL and RP are mutually exclusive; each branch checks the flags set by
                    // the other two.
                    if (!qrData.isRlTagExists() && !qrData.isRpTagExists()) {
                        qrData.setRoTagExists(true);
                        // The first two characters are the model, the rest the reference, e.g.
                        // "97123" gives model "97" and reference "123".
                        qrData.setMerchantModelNumber(value.substring(0, 2));
                        qrData.setMerchantReferenceNumber(value.substring(2));
                        if (validateMerchantReference(qrData.getMerchantModelNumber(), qrData.getMerchantReferenceNumber())) {
                            break;
                        } else {
                            throw new IPQRParsingException("Invalid content of payee reference number.");
                        }
                    } else {
                        throw new IPQRParsingException("RO, RL, RP tags are mutually exclusive.");
                    }

                case "RL":
                    if (!value.isEmpty() && value.length() >= 3 && value.length() <= 140) {
                        if (!qrData.isRoTagExists() && !qrData.isRpTagExists()) {
                            qrData.setRlTagExists(true);
                            qrData.setMerchantReferenceNumber(value);
                            break;
                        } else {
                            throw new IPQRParsingException("RO, RL, RP tags are mutually exclusive.");
                        }
                    } else {
                        throw new IPQRParsingException("Invalid content of RL tag.");
                    }
                case "RP":
                    if (value.length() == 19 && validatePOSReference(value)) {
                        if (!qrData.isRoTagExists() && !qrData.isRlTagExists()) {
                            qrData.setRpTagExists(true);
                            qrData.setMerchantPOSReferenceNumber(value);
                            break;
                        } else {
                            throw new IPQRParsingException("RO, RL and RP tags are mutually exclusive.");
                        }
                    } else {
                        throw new IPQRParsingException("Invalid content of RP tag.");
                    }
                default:
                    throw new IPQRParsingException("Invalid content of QRCode");
            }
        }


        // True when exactly one of the reference number (RO/RL) or the POS reference (RP) was set.
        boolean oneSubsReferenceTagExists = (qrData.getMerchantReferenceNumber() != null && qrData.getMerchantPOSReferenceNumber() == null) || (qrData.getMerchantReferenceNumber() == null && qrData.getMerchantPOSReferenceNumber() != null);

        // MCC and a reference are required only when the code is not "PR"; the other fields are
        // always required.
        if (qrData.getCode() == null ||
                qrData.getVersion() == null ||
                qrData.getCharset() == null ||
                qrData.getMerchantAccountNumber() == null ||
                qrData.getMerchantName() == null ||
                qrData.getCurrency() == null ||
                qrData.getAmount() == null ||
                qrData.getPaymentCode() == null ||
                (qrData.getMcc() == null && !qrData.getCode().equalsIgnoreCase("PR")) ||
                (!oneSubsReferenceTagExists && !qrData.getCode().equalsIgnoreCase("PR"))) {
            throw new IPQRParsingException("Incomplete, or wrong content of QR code.");
        }

        // The comma decimal separator is converted only after validation, because the checks above
        // expect the comma form.
        qrData.setAmount(qrData.getAmount().replace(",", "."));

        DataHolder dataHolder = DataHolder.getInstance();
        dataHolder.setQRScannedData(qrData);
        return true;
    }


    private static String substringBefore(String text, String separator) {
        // Null or empty text is returned as is, so null input gives back null.
        if (isEmpty(text)) {
            return text;
        } else if (separator == null) {
            return "";
        } else {
            int pos = text.indexOf(separator);
            // When the separator is missing, the key is empty, and the caller then rejects the
            // element.
            return pos == -1 ? "" : text.substring(0, pos);
        }
    }

    private static String substringAfter(String text, String separator) {
        if (isEmpty(text)) {
            return text;
        } else if (separator == null) {
            return "";
        } else {
            int pos = text.indexOf(separator);
            return pos == -1 ? "" : text.substring(pos + separator.length());
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }


    private static boolean validateAmount(String amount) {
        // Accepts digits, one mandatory comma, and optional decimals, e.g. "12,5"; a string with
        // no comma is rejected.
        if (!amount.matches("^\\d*,(\\d+)?$"))
            return false;

        // The amount is scaled to hundredths, e.g. "12,5" gives 1250; Double-to-long truncation
        // drops any further digits.
        Double amnt = Double.valueOf(amount.replace(",", ".")) * 100;
        long dValue = amnt.longValue();
        return dValue >= 0 && dValue <= 99999999999999L;
    }

    private static boolean validateAccount(String account) {
        ModuloCheck check = new ModuloCheck(97L);
        // The account must have exactly 18 digits and pass a ModuloCheck with modulus 97.
        return (account.length() == 18) && account.matches("[0-9]+") && check.isValid(account);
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
        if ("11".equals(model)) {
            reference = reference.replaceAll("-", "");
            return reference.matches("[0-9]+");
        } else if ("97".equals(model)) {
            if (reference.length() < 2) {
                return false;
            }
            ModuloCheck mc = new ModuloCheck(Long.parseLong(model));
            // The first two reference characters are moved to the end before the modulus-97 check,
            // e.g. "12345" is checked as "34512".
            String toCheck = reference.substring(2) + reference.substring(0, 2);
            return mc.isValid(toCheck);
        } else {
            // Models other than "11" and "97" accept letters, digits and hyphens.
            return reference.matches("[-a-zA-Z0-9]+");
        }
    }

    private static boolean validatePOSReference(String reference) {
        return true;
    }

    /**
     * Compares the amount in hundredths against DataHolder's payment limit, e.g. "10,00" gives
     * 1000.
     */
    private static boolean checkLimit(String amount) {
        Double amnt = Double
                .valueOf(Double
                        .valueOf(amount.replace(",", ".")) * 100);
        long dValue = amnt.longValue();
        return (dValue <= DataHolder.getInstance().getPaymentLimit());
    }

    private static boolean containCyrillic(String tekst) {
        for (int i = 0; i < tekst.length(); i++) {
            // Only the basic Cyrillic Unicode block is detected; supplementary Cyrillic blocks
            // pass.
            if (Character.UnicodeBlock.of(tekst.charAt(i)).equals(Character.UnicodeBlock.CYRILLIC))
                return true;
        }
        return false;
    }
}
