// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

/** Digits rising or falling by one, e.g. 1234 or 8765. */
public class PinRuleSeries extends PinRule {
    @Override
    boolean isBrokenBy(char[] oldPin, char[] newPin) {
        if (newPin.length < 2) return false;
        int step = newPin[1] - newPin[0];
        if (step != 1 && step != -1) return false;
        for (int i = 2; i < newPin.length; i++) {
            if (newPin[i] - newPin[i - 1] != step) return false;
        }
        return true;
    }
}
