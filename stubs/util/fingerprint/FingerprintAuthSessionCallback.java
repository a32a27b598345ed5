// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.fingerprint;

import util.core.IdpException;

/** Results of the legacy fingerprint check. */
public interface FingerprintAuthSessionCallback {
    void onAuthStarted(IdpException status);

    void onAuthError(int errorCode, CharSequence errString);

    void onAuthCancelled();

    void onAuthHelp(int helpCode, CharSequence helpString);

    void onAuthFailed();

    void onAuthSessionEnded();

    void onAuthSucceeded(FingerprintAuthInput result);
}
