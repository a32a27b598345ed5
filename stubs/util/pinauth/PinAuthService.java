// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

import java.util.ArrayList;
import java.util.List;

import util.auth.AuthenticationModule;
import util.core.IdpException;

/** Makes PinAuth objects and holds the rules that a new PIN must pass. */
public class PinAuthService {
    private static final List<PinRule> rules = new ArrayList<>();

    private PinAuthService() {
    }

    public static PinAuthService create(AuthenticationModule module) {
        return new PinAuthService();
    }

    public static void registerTypes(List<PinRule> pinRules) {
        rules.clear();
        rules.addAll(pinRules);
    }

    public PinAuth fromString(String pin) {
        return new PinAuth(pin.toCharArray());
    }

    /** Throws when the new PIN breaks a registered rule. */
    public static void checkNewPin(PinAuth oldPin, PinAuth newPin) throws IdpException {
        for (PinRule rule : rules) {
            if (rule.isBrokenBy(oldPin.getPin(), newPin.getPin())) {
                throw new IdpException("New PIN breaks rule " + rule.getClass().getSimpleName());
            }
        }
    }
}
