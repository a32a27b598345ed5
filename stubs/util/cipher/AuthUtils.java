// Stand-in for the token SDK's byte/string helpers (util.cipher.AuthUtils): wiping, random fill, xor and joins of
// byte arrays; its environment-check hooks (touch, check, verifyEnvironment, ...) do nothing here.
package util.cipher;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import util.data.ByteSequence;

public final class AuthUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthUtils() {}

    public static void clear(byte[] data) { if (data != null) Arrays.fill(data, (byte) 0); }
    public static void clear(char[] data) { if (data != null) Arrays.fill(data, '\0'); }
    public static void clear(int[] data) { if (data != null) Arrays.fill(data, 0); }
    public static void wipe(byte[] data) { clear(data); }
    public static void wipe(char[] data) { clear(data); }
    public static void clearAll(byte[]... arrays) { for (byte[] a : arrays) clear(a); }
    public static void clearStrings(String[] strings) {}

    public static void fill(byte[] out) { RANDOM.nextBytes(out); }
    public static void fillRandom(byte[] out) { RANDOM.nextBytes(out); }

    public static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (a[i] ^ b[i]);
        return out;
    }

    public static byte[] toBytes(String s) { return s == null ? null : s.getBytes(StandardCharsets.UTF_8); }

    public static byte[] combine(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** Joins the arrays; offsets[i] is where array i starts, offsets[n] the total length. */
    public static byte[] flatten(byte[][] arrays, int[] offsets) {
        int total = 0;
        for (int i = 0; arrays != null && i < arrays.length; i++) {
            offsets[i] = total;
            total += arrays[i].length;
        }
        offsets[offsets.length - 1] = total;
        byte[] out = new byte[total];
        for (int i = 0; arrays != null && i < arrays.length; i++) System.arraycopy(arrays[i], 0, out, offsets[i], arrays[i].length);
        return out;
    }

    public static String encode(ByteSequence sequence) {
        return Base64.getEncoder().encodeToString(sequence.toByteArray());
    }

    public static void requireNonNull(Object... values) { for (Object v : values) Objects.requireNonNull(v); }

    public static void touch(Object... args) {}
    public static void check(Object... args) {}
    public static void verifyEnvironment(Object... args) {}
    public static void runChecks(Object... args) {}
    public static void call(Object... args) {}
    public static void verify(Object... args) {}
    public static void prepare(Object... args) {}
    public static void invoke(Object... args) {}
    public static void process(Object... args) {}
    public static void AuthInput(Object... args) {}
    public static void validate(Object... args) {}
    public static void register(Object target, String name) {}
    public static void valueOf(Object target, String name) {}
}
