// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.auth;

import util.core.IdpException;
import util.fingerprint.FingerprintAuthModeKey;
import util.pinauth.PinAuth;

/** A token that can be unlocked by more than the PIN (biometric mode). */
public interface MultiAuthToken {
    boolean isMultiAuthModeEnabled();

    boolean isAuthModeActive(FingerprintAuthModeKey key) throws IdpException;

    void activateAuthMode(FingerprintAuthModeKey key, PinAuth pin) throws IdpException;

    void deactivateAuthMode(FingerprintAuthModeKey key) throws IdpException;
}
