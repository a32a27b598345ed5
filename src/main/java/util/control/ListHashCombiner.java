/*
 * Adds base to the list's hash code, then multiplies by multiplier.
 */
package util.control;

import java.util.List;

public final class ListHashCombiner {
    public static int combineHash(List list, int base, int multiplier) {
        return (list.hashCode() + base) * multiplier;
    }
}
