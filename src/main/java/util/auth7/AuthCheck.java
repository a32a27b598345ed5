/*
 * Holds a static state counter that both methods recompute from seed; verify updates it around a
 * call to check and returns check's result, which is always false.
 */
package util.auth7;

public final class AuthCheck {

    private static int state = 1, seed = 0;

    private static boolean check() {
        // Seed is never written in this class, so it stays 0 and this gives 77.
        state = ((seed ^ 0x4d) + ((seed & 0x4d) << 1))%128;
        return false;
    }

    /**
     * Returns the result of the internal check, which is always false.
     */
    public static boolean verify() {
        state = ((seed | 0x4a) << 1) - (seed ^ 0x4a) - 1;
        state %= 128;
        boolean result = check();
        state = ((seed | 0x65) << 1) - ~-(~seed & 0x65 | seed & ~0x65) - 1;
        state = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }
}
