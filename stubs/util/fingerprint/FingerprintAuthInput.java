// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.fingerprint;

import util.auth.AuthInput;

/** Handed to the app when the device's biometric check succeeded; unlocks a token whose biometric mode is active. */
public class FingerprintAuthInput implements AuthInput {
    @Override
    public void wipe() {
    }
}
