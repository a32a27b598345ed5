/*
 * Builds the fingerprint callback handed to the token for a calculator screen. It returns the
 * biometric-prompt callback on API 28+ when fingerprint is active and the legacy session callback
 * otherwise. Both variants log start and help messages. Both react to error code 7 by turning
 * fingerprint off and refreshing the screen's labels. On success, both show progress, pass a
 * Credential to onSigningResult and mark the screen as signed by fingerprint.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Build;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.otp.IBioAuthenticationCallbackCreator;

import util.token.Credential;
import util.biometric.BiometricAuthCallback;
import util.core.IdpException;
import util.fingerprint.FingerprintAuthInput;
import util.fingerprint.FingerprintAuthSessionCallback;

public class BioAuthenticationGemaltoCallbackCreator implements IBioAuthenticationCallbackCreator
{

  private MainActivity getMainActivity(AbstractOathOtpCalculator otpCalculator)
  {
    return (MainActivity) otpCalculator.getActivity();
  }

  @Override
  public Object createCallback(final AbstractOathOtpCalculator otpCalculator, boolean fingerprintActive)
  {
    // For example, API 27 with fingerprint active, or API 30 with fingerprint inactive, both get
    // the legacy callback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && fingerprintActive)
    {
      // Api 28+
      return new BiometricAuthCallback()
      {
        boolean canRetry = true;

        @Override
        public void onAuthStarted(IdpException result)
        {
          AppLogger.logInfo(result.toString());

        }

        @Override
        public void onAuthError(int errorCode, CharSequence errString)
        {
          // lockout error code
          if (errorCode == 7)
          {
            // The shared lock flag makes later startFingerprintAuthentication calls show the
            // too-many-attempts dialog; updateLabels then shows PIN-only text and disables the
            // fingerprint key.
            AbstractOathOtpCalculator.fingerprintLocked = true;
            AbstractOathOtpCalculator.fingerprintActive = false;
            otpCalculator.updateLabels();
          }
        }

        @Override
        public void onAuthCancelled()
        {
        }

        @Override
        public void onAuthHelp(int helpCode, CharSequence helpString)
        {
          AppLogger.logInfo(helpString.toString());
        }

        @Override
        public void onAuthFailed() {
          canRetry = false;
        }

        @Override
        public void onAuthSucceeded(FingerprintAuthInput result)
        {
          // Progress is shown before the credential reaches onSigningResult; the signing method is
          // recorded afterwards, and onDestroy later passes it on.
          getMainActivity(otpCalculator).showProgress();
          otpCalculator.onSigningResult(new Credential(result));
          otpCalculator.setSigningMethod(AbstractOathOtpCalculator.SigningMethod.USED_FINGERPRINT);
        }
      };
    }
    else
    {
      // Legacy fingerprint callback
      return new FingerprintAuthSessionCallback()
      {
        // Starts true and is cleared by onAuthFailed; the lockout branch reads it to decide
        // whether to show a dialog.
        boolean canRetry = true;

        @Override
        public void onAuthStarted(IdpException result)
        {
          AppLogger.logInfo(result.toString());
        }

        @Override
        public void onAuthError(int errorCode, CharSequence errString)
        {
          // lockout error code
          if (errorCode == 7)
          {
            // The dialog appears only if a failed scan was reported first; unlike the API 28+
            // variant, this path does not set fingerprintLocked.
            if (!canRetry) {
              getMainActivity(otpCalculator).showWrappedDialog(R.string.common_label_error, R.string.oath_label_login_fingerprint_too_many_attempts,
                      new DialogElementsWrapper(DialogType.Error));
            }

            AbstractOathOtpCalculator.fingerprintActive = false;
            otpCalculator.updateLabels();
          }
        }

        @Override
        public void onAuthCancelled()
        {
        }

        @Override
        public void onAuthHelp(int helpCode, CharSequence helpString)
        {
          AppLogger.logInfo(helpString.toString());
        }

        @Override
        public void onAuthFailed()
        {
          canRetry = false;
          // Each unrecognised finger shows an error dialog here, while the API 28+ variant shows
          // none.
          getMainActivity(otpCalculator).showWrappedDialog(R.string.common_label_error, R.string.oath_label_invalid_fingerprint,
                  new DialogElementsWrapper(DialogType.Error));
        }

        @Override
        public void onAuthSessionEnded()
        {
        }

        @Override
        public void onAuthSucceeded(FingerprintAuthInput result)
        {
          getMainActivity(otpCalculator).showProgress();
          otpCalculator.onSigningResult(new Credential(result));
          otpCalculator.setSigningMethod(AbstractOathOtpCalculator.SigningMethod.USED_FINGERPRINT);
        }
      };
    }
  }
}
