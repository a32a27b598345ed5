/*
 * Gives static entry points for cipher creation and callback registration: authenticate passes its
 * engine and token to openHandle, which builds the handle through StringDecoder, and register
 * hands the callback to SettingsRegistry. Each method also advances the shared lexicalCounter and
 * lexicalMulti counters, reducing every write modulo 128.
 */
package util.auth5;

import util.auth6.SettingsRegistry;
import util.auth6.StringDecoder;
import util.app.sdk.callback.CipherCallback;

public final class AuthGateway {
    private static int lexicalCounter = 1;
    private static int lexicalMulti;

    private static CipherHandle openHandle(CipherEngine provider, String token) throws AuthException {
        CipherHandle handle = new StringDecoder().createCipher(provider, token);
        int counter = lexicalCounter;
        int low = counter & 7;
        int mixed = -(-(counter ^ 7 | low));
        // Equals counter + 7, because the low three bits plus counter | 7 add up to counter + 7.
        lexicalMulti = ((low ^ mixed) + ((mixed & low) << 1)) % 128;
        return handle;
    }

    public static CipherHandle authenticate(CipherEngine provider, String token) throws AuthException {
        int multi = lexicalMulti;
        // This line and the two after it compute multi + 71 with bit operations; multi 0 gives 71.
        int carry = (multi ^ 71 | multi & 71) << 1;
        int negated = -(~multi & 71 | multi & ~71);
        int sum = (carry & negated) + (negated | carry);
        lexicalCounter = sum % 128;
        int parity = sum % 2;
        CipherHandle handle = openHandle(provider, token);
        if (parity == 0) {
            int trap = 90 / 0;
        }
        int next = lexicalMulti;
        int total = (next ^ 53) + ((next & 53) << 1);
        lexicalCounter = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return handle;
    }

    public static void register(CipherCallback callback) {
        lexicalMulti = (lexicalCounter + 113) % 128;
        SettingsRegistry.setCallback(callback);
        int counter = lexicalCounter;
        // Equals counter + 31, because subtracting the complement and then 1 adds the doubled
        // shared bits back.
        int sum = (counter ^ 31) - ~((counter & 31) << 1) - 1;
        lexicalMulti = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }
}
