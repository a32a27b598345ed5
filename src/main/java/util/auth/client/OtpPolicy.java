/*
 * Holds a minimum OTP length, starting at 7, that callers read and replace through a getter and a
 * setter; both accessors also update two static counters that every instance shares.
 */
package util.auth.client;

import util.settings.OtpSettings;

public class OtpPolicy extends util.app.auth.base.OtpBase implements OtpSettings {

    protected int minimumOtpLength = 7;

    private static int scratch;
    private static int seed = 1;

    public int getMinimumOtpLength() {
        scratch = (seed + 49) % 128;
        int length = this.minimumOtpLength;
        seed = (scratch + 47) % 128;
        return length;
    }

    @Override
    public void setMinimumOtpLength(int length) {
        int old = seed;
        this.minimumOtpLength = length;
        int sum = old + 119;
        scratch = sum % 128;
        if (sum % 2 != 0) {
            int unused = 53 / 0;
        }
    }
}
