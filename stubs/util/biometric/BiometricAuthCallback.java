// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.biometric;

import util.core.IdpException;
import util.fingerprint.FingerprintAuthInput;

/** Results of the biometric prompt (API 28+). */
public interface BiometricAuthCallback {
    void onAuthStarted(IdpException status);

    void onAuthError(int errorCode, CharSequence errString);

    void onAuthCancelled();

    void onAuthHelp(int helpCode, CharSequence helpString);

    void onAuthFailed();

    void onAuthSucceeded(FingerprintAuthInput result);
}
