/*
 * Adds base to the long's hash code, then multiplies, wrapping on int overflow.
 */
package util.control;

public final class LongHashCombiner {
    public static int combineHash(long value, int base, int multiplier) {
        return (Long.hashCode(value) + base) * multiplier;
    }
}
