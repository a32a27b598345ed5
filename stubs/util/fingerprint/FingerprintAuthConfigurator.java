// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import util.auth.AuthenticationModule;
import util.auth.MultiAuthToken;
import util.core.ContextProvider;

/**
 * Fingerprint mode. The device part is a plain stand-in: it asks the platform whether a sensor and enrolled
 * fingers exist, and a check reports success unless it was cancelled or no finger is enrolled.
 */
public class FingerprintAuthConfigurator {
    static final int ERROR_NO_FINGERPRINTS = 11;

    private FingerprintAuthConfigurator() {
    }

    public static FingerprintAuthConfigurator create(AuthenticationModule module) {
        return new FingerprintAuthConfigurator();
    }

    public boolean isSupported() {
        FingerprintManager fm = manager();
        return fm != null && fm.isHardwareDetected();
    }

    public boolean isConfigured() throws FingerprintAuthException {
        if (!isSupported()) throw new FingerprintAuthException("No fingerprint hardware");
        return manager().hasEnrolledFingerprints();
    }

    public FingerprintAuthModeKey getKey() {
        return FingerprintAuthModeKey.BIOMETRIC;
    }

    public AuthManager getAuthManager() {
        return new AuthManager();
    }

    static FingerprintManager manager() {
        Context context = ContextProvider.getContext();
        return context.getSystemService(FingerprintManager.class);
    }

    static boolean enrolled() {
        FingerprintManager fm = manager();
        return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
    }

    public class AuthManager {
        public void authenticateUser(MultiAuthToken token, final CancellationSignal signal,
                                     final FingerprintAuthSessionCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (signal.isCanceled()) {
                    callback.onAuthCancelled();
                } else if (!enrolled()) {
                    callback.onAuthError(ERROR_NO_FINGERPRINTS, "No fingerprint enrolled");
                } else {
                    callback.onAuthSucceeded(new FingerprintAuthInput());
                }
                callback.onAuthSessionEnded();
            });
        }
    }
}
