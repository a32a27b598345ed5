// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.biometric;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import util.auth.AuthenticationModule;
import util.auth.MultiAuthToken;
import util.fingerprint.FingerprintAuthConfigurator;
import util.fingerprint.FingerprintAuthInput;
import util.fingerprint.FingerprintAuthModeKey;

/**
 * Biometric prompt mode. Plain stand-in for the device's prompt: no dialog is drawn; the check succeeds when
 * the platform reports an enrolled finger and the request was not cancelled.
 */
public class BiometricAuthConfigurator {
    private final FingerprintAuthConfigurator fingerprint;

    private BiometricAuthConfigurator(AuthenticationModule module) {
        fingerprint = FingerprintAuthConfigurator.create(module);
    }

    public static BiometricAuthConfigurator create(AuthenticationModule module) {
        return new BiometricAuthConfigurator(module);
    }

    public FingerprintAuthModeKey getKey() {
        return FingerprintAuthModeKey.BIOMETRIC;
    }

    public Session getSession() {
        return new Session();
    }

    public class Session {
        public void authenticateUser(MultiAuthToken token, String title, String subtitle, String description,
                                     String negativeButtonText, final CancellationSignal signal,
                                     final BiometricAuthCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean enrolled;
                try {
                    enrolled = fingerprint.isConfigured();
                } catch (Exception e) {
                    enrolled = false;
                }
                if (signal.isCanceled()) {
                    callback.onAuthCancelled();
                } else if (!enrolled) {
                    callback.onAuthError(11, "No fingerprint enrolled");
                } else {
                    // Succeeds for any enrolled finger without a match, unlike the platform
                    // prompt, which succeeds only on a recognised one.
                    callback.onAuthSucceeded(new FingerprintAuthInput());
                }
            });
        }
    }
}
