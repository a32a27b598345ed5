/*
 * Base checks that FingerprintAvailabilityChecker overrides. Here both only advance two static
 * mod-128 counters that all instances share.
 */
package util.auth;

public class ResultCodeHolder {
    private static int resultCode = 0;
    private static int counter = 1;

    public boolean isValid() {
        int i = resultCode;
        int i2 = i & 105;
        int i3 = -(-((i ^ 105) | i2));
        // Reduces to resultCode + 105; starting from 0 it is 105, so counter becomes 105, the
        // method returns false and resultCode becomes 110.
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        counter = i5;
        boolean even = i4 % 2 == 0;
        int i6 = i5 & 5;
        int i7 = -(-(i5 | 5));
        resultCode = ((i6 & i7) + (i7 | i6)) % 128;
        return even;
    }

    public boolean checkCode() {
        int i = counter;
        // Reduces to counter + 23 modulo 128, so a counter of 1 gives 24.
        resultCode = (-2 - ~((i & 24) + (i | 24))) % 128;
        return false;
    }
}
