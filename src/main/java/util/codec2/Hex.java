/*
 * Converts bytes to an uppercase hexadecimal string, two digits per byte with the high nibble
 * first. Null input gives null.
 */
package util.codec2;

public final class Hex {

    public static String encode(byte[] buf) {
        if (buf == null) {
            return null;
        }
        int mu = buf.length;
        // Each byte needs exactly two characters, so the buffer never grows.
        StringBuffer buffer = new StringBuffer(mu * 2);
        int delta = 0;
        int chi = buf.length;
        while (delta < chi) {
            byte b = buf[delta];
            // The shift sign-extends negative bytes, so the mask is needed. For 0xAF (-81), -81 >>
            // 4 is -6, and -6 & 15 is 10, giving 'a'.
            buffer.append(toHexDigit((b >> 4) & 15));
            buffer.append(toHexDigit(b & 15));
            ++delta;
        }
        return buffer.toString().toUpperCase();
    }

    public static char toHexDigit(int n) {
        int aHor = n & 15;
        // Values 0–9 add 48, reaching '0'–'9'; values 10–15 add 87, so 10 becomes 97, 'a'.
        return (char) ((int) (aHor >= 10 ? aHor + 87 : aHor + 48));
    }
}
