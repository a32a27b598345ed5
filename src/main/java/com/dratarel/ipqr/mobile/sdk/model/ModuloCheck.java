/*
 * Validates an alphanumeric code by keeping a running remainder over its characters, using a
 * modulus given to the constructor. isValid accepts a code only when the final remainder is
 * exactly 1.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import com.dratarel.ipqr.mobile.sdk.error.IPQRSDKException;

public class ModuloCheck {

    /**
     * Static, so each new instance replaces the modulus used by every instance.
     */
    private static long MODULUS;
    private static final String AlphanumericCharSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public ModuloCheck(long mod) {
        MODULUS = mod;
    }

    private int calculateModulus(String QRCodeData) throws IPQRSDKException {
        long checkSum = 0;
        int v;

        // Worked example with modulus 7: 'A' is 10, giving 10 % 7 = 3; then '1' gives (3*10+1) % 7
        // = 3.
        for (int i = 0; i < QRCodeData.length(); i++) {
            v = toInt(QRCodeData.charAt(i));
            if (v < 0 || v > 35) {
                throw new IPQRSDKException("Invalid character: '" + v + "' on position: " + i);
            }

            // letters map to two-digit values, digits to one
            checkSum = (checkSum * (v > 9 ? 100L : 10L) + v) % MODULUS;
        }

        return (int) (checkSum % MODULUS);
    }

    private int toInt(char val) throws IPQRSDKException {
        int i = AlphanumericCharSet.indexOf(val);
        if (i > -1) {
            return i;
        } else {
            throw new IPQRSDKException("Invalid character: '" + val + "'");
        }
    }

    public boolean isValid(String QRCode) {
        boolean ret;

        try {
            int retCode = -1;
            // Null input, or input shorter than five characters, leaves -1. Any thrown exception
            // also yields false.
            if (QRCode != null && QRCode.length() >= 5)
                retCode = calculateModulus(QRCode);
            ret = retCode == 1;
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }
}
