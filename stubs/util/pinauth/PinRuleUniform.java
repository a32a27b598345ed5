// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

/** All digits the same, e.g. 1111. */
public class PinRuleUniform extends PinRule {
    @Override
    boolean isBrokenBy(char[] oldPin, char[] newPin) {
        for (char c : newPin) {
            if (c != newPin[0]) return false;
        }
        return newPin.length > 0;
    }
}
