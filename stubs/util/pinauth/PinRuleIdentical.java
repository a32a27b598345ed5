// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

import java.util.Arrays;

/** The new PIN equals the old one. */
public class PinRuleIdentical extends PinRule {
    @Override
    boolean isBrokenBy(char[] oldPin, char[] newPin) {
        return Arrays.equals(oldPin, newPin);
    }
}
