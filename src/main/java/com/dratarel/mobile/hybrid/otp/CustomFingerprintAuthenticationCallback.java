/*
 * Receives fingerprint scan results and routes them to the OTP calculator screen. A success builds
 * a new Credential from the key's payload, closes dialogs and passes it to
 * calculator.onSigningResult; a failed match shows an error dialog; a lockout turns fingerprint
 * mode off on the calculator. The key, calculator and activity fields are set by the caller, as
 * there is no constructor, and key and calculator must be set before results arrive.
 */
package com.dratarel.mobile.hybrid.otp;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;

import util.token.Credential;

@TargetApi(23)

public class CustomFingerprintAuthenticationCallback extends FingerprintManager.AuthenticationCallback{
    Credential key;
    public AbstractOathOtpCalculator calculator;
    public MainActivity activity;
    /**
     * Cleared by the first failed match, so a lockout that arrives before any failure turns
     * fingerprint mode off without showing the too-many-attempts dialog.
     */
    boolean isFirstAttempt = true;

    public MainActivity getActivity() {
        return activity;
    }

    public void showPinOrFingerprintLabel(){
        calculator.pinDescriptionText.setText(calculator.getString(R.string.common_authorization_label_pin_or_fingerprint));
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Only the lockout error is handled; other error codes are ignored.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            if(!isFirstAttempt){
                ((MainActivity) calculator.getActivity()).showWrappedDialog(R.string.common_label_error, R.string.oath_label_fingerprint_too_many_attempts, new DialogElementsWrapper(DialogType.Error));
            }
            // Turning fingerprint mode off and refreshing labels lets the calculator fall back to
            // PIN entry text.
            calculator.fingerprintActive = false;
            calculator.updateLabels();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        isFirstAttempt = false;
        ((MainActivity) calculator.getActivity()).showWrappedDialog(R.string.common_label_error, R.string.oath_label_invalid_fingerprint, new DialogElementsWrapper(DialogType.Error));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints are only logged, not shown to the user.
        AppLogger.logInfo(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The result wraps key's payload in a fresh Credential instead of passing key itself.
        Credential signingResult = new Credential(key.getPayload());
        ((MainActivity)calculator.getActivity()).dismissModals();
        calculator.onSigningResult(signingResult);
    }
}
