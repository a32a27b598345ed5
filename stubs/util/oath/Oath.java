// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.oath;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OATH one-time passwords: HOTP (RFC 4226), TOTP (RFC 6238) and OCRA (RFC 6287). Plain JVM code, so the
 * server side (provisioning / OTP checks) can compute the same values.
 */
public final class Oath {
    private Oath() {
    }

    public static String hotp(byte[] key, long counter, int digits) {
        return truncate(hmac("HmacSHA1", key, ByteBuffer.allocate(8).putLong(counter).array()), digits);
    }

    public static String totp(byte[] key, long timeSeconds, int stepSeconds, int digits) {
        return hotp(key, timeSeconds / stepSeconds, digits);
    }

    /** Server-side check: the OTP matches a time step within +-window steps of timeSeconds. */
    public static boolean verifyTotp(byte[] key, String otp, long timeSeconds, int stepSeconds, int digits, int window) {
        for (int w = -window; w <= window; w++) {
            if (hotp(key, timeSeconds / stepSeconds + w, digits).equals(otp)) return true;
        }
        return false;
    }

    /**
     * OCRA response for a suite such as "OCRA-1:HOTP-SHA1-6:QN08-T30S".
     *
     * @param counter      used when the suite has "C"
     * @param question     decimal (QN), text (QA) or hex (QH) challenge
     * @param passwordHash used when the suite has "Pxxx" (already hashed)
     * @param session      hex session data when the suite has "Snnn"
     * @param timeSeconds  seconds since the epoch when the suite has "T"
     */
    public static String ocra(String suite, byte[] key, long counter, String question, byte[] passwordHash,
                              String session, long timeSeconds) {
        String[] parts = suite.split(":");
        if (parts.length != 3 || !parts[0].equals("OCRA-1")) throw new IllegalArgumentException("Bad OCRA suite " + suite);
        String[] crypto = parts[1].split("-"); // HOTP, SHA1, 6
        String alg = "Hmac" + crypto[1];
        int digits = Integer.parseInt(crypto[2]);
        ByteBuffer msg = ByteBuffer.allocate(suite.length() + 1 + 8 + 128 + 64 + 512 + 8);
        msg.put(suite.getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
        for (String in : parts[2].split("-")) {
            char kind = in.charAt(0);
            if (kind == 'C') {
                msg.putLong(counter);
            } else if (kind == 'Q') {
                String hex;
                char format = in.charAt(1);
                if (format == 'N') hex = new BigInteger(question, 10).toString(16);
                else if (format == 'A') hex = toHex(question.getBytes(StandardCharsets.UTF_8));
                else hex = question.matches("[0-9a-fA-F]*") ? question : toHex(question.getBytes(StandardCharsets.UTF_8)); // text (IPQR) as its bytes
                if (hex.length() > 256) throw new IllegalArgumentException("OCRA question longer than 128 bytes");
                StringBuilder padded = new StringBuilder(hex);
                while (padded.length() < 256) padded.append('0');
                msg.put(fromHex(padded.toString()));
            } else if (kind == 'P') {
                msg.put(passwordHash);
            } else if (kind == 'S') {
                int length = Integer.parseInt(in.substring(1));
                StringBuilder padded = new StringBuilder(session == null ? "" : session);
                while (padded.length() < length * 2) padded.insert(0, '0');
                msg.put(fromHex(padded.toString()));
            } else if (kind == 'T') {
                int n = Integer.parseInt(in.substring(1, in.length() - 1));
                char unit = in.charAt(in.length() - 1);
                long step = unit == 'S' ? n : unit == 'M' ? n * 60L : n * 3600L;
                msg.putLong(timeSeconds / step);
            }
        }
        byte[] data = new byte[msg.position()];
        msg.flip();
        msg.get(data);
        return truncate(hmac(alg, key, data), digits);
    }

    private static byte[] hmac(String alg, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, "RAW"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String truncate(byte[] hash, int digits) {
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        StringBuilder otp = new StringBuilder(Long.toString(binary % (long) Math.pow(10, digits)));
        while (otp.length() < digits) otp.insert(0, '0');
        return otp.toString();
    }

    public static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
