// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

/** Reads the same backwards, e.g. 1221. */
public class PinRulePalindrome extends PinRule {
    @Override
    boolean isBrokenBy(char[] oldPin, char[] newPin) {
        for (int i = 0, j = newPin.length - 1; i < j; i++, j--) {
            if (newPin[i] != newPin[j]) return false;
        }
        return newPin.length > 1;
    }
}
