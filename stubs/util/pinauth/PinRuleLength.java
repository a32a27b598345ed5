// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

/** Length outside min..max. */
public class PinRuleLength extends PinRule {
    private final int min;
    private final int max;

    public PinRuleLength(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    boolean isBrokenBy(char[] oldPin, char[] newPin) {
        return newPin.length < min || newPin.length > max;
    }
}
