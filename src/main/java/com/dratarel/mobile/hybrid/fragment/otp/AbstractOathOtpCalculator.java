/*
 * Base PIN-entry screen for OTP and signing flows. onViewCreated wires the secure keyboard to a
 * row of PIN dots, and once the entered PIN reaches the configured length it hands the PIN to the
 * subclass through onPinEntered. It also decides whether fingerprint unlock is usable and stores
 * that in a static flag shared with the fingerprint callbacks, which refresh the labels and record
 * the signing method on success. onStart may launch fingerprint authentication automatically, and
 * the token operation is chosen from the concrete subclass type. On destroy, the signing method is
 * passed to the calculator screen the navigator shows next.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.fragment.DjpFragment;
import com.dratarel.mobile.hybrid.otp.AuthToken;
import com.dratarel.mobile.hybrid.otp.PinStrengthChecker;
import com.dratarel.mobile.hybrid.utils.ServerTimeChecker;
import com.dratarel.mobile.hybrid.widget.HalKeyboardListener;
import com.dratarel.mobile.hybrid.widget.HalKeyboardView;

import util.token.Credential;
import util.token.Operation;

public abstract class AbstractOathOtpCalculator extends BaseNativeFragment
{

  /**
   * Recorded after signing so that a following calculator screen can see whether a PIN or a
   * fingerprint was used.
   */
  public enum SigningMethod
  {
    USED_PIN,
    USED_FINGERPRINT
  }

  protected AuthToken authToken;
  protected HalKeyboardView keyboard;
  protected PinStrengthChecker pinStrengthChecker;

  ViewGroup pinDotsLayout;
  public TextView pinDescriptionText;
  TextView progressText;
  TextView titleText;

  /**
   * Static, so every calculator instance shares it; it is recomputed in onViewCreated and cleared
   * by the fingerprint callbacks on lockout.
   */
  public static boolean fingerprintActive = false;
  /**
   * Set by the API 28+ lockout callback; while it is true, startFingerprintAuthentication shows
   * the too-many-attempts dialog.
   */
  public static boolean fingerprintLocked = false;

  /**
   * Holds whether signing was done with the entered PIN or with a fingerprint.
   */
  private SigningMethod signingMethod;

  /**
   * Hook for subclasses to configure the keyboard.
   * 
   * @param view
   *          Calling View from main layout.
   * @param keyboard
   *          Initialized keyboard object from layout.
   */
  protected void onKeyboardAttached(View view, HalKeyboardView keyboard)
  {
  }

  /**
   * @return Is the serverTime not loaded yet.
   */
  protected boolean checkServerTime()
  {
    // getContext can be null while the fragment is detached; then no check is made and false is
    // returned.
    final MainActivity mainActivity = ((MainActivity) getContext());
    if (mainActivity != null && !mainActivity.isServerTimeOk())
    {
      ServerTimeChecker.checkServerTime(mainActivity);
      // True tells the caller that server time is not ready yet and that a check has just been
      // started.
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * No-op by default; the fingerprint callbacks call it with a Credential built from the
   * successful fingerprint input.
   */
  public void onSigningResult(Credential result)
  {
  }

  protected TextView getProgressText()
  {
    return progressText;
  }

  public SigningMethod getSigningMethod()
  {
    return this.signingMethod;
  }

  /**
   * Consulted in onStart; a subclass returns false to stop the automatic fingerprint prompt.
   */
  protected boolean shouldAutoAuthenticate()
  {
    return true;
  }

  /**
   * Called by the keyboard listener once the entered PIN length equals the configured PIN length,
   * before the fingerprint scanner is cancelled.
   */
  public abstract void onPinEntered(String pinToSign);

  /**
   * Sets different strings depending on if fingerprintAuthentication status.
   */
  public void updateLabels()
  {
    // Keeps any title already present and falls back to the activity title only when the view is
    // empty.
    if (TextUtils.isEmpty(titleText.getText()))
    {
      titleText.setText(activity.getTitle());
    }
    // The PIN-only text is set first and replaced when fingerprint is active; the same flag
    // toggles the keyboard's fingerprint key through a static setter.
    pinDescriptionText.setText(getString(R.string.common_authorization_label_enter_pin));
    if (fingerprintActive)
    {
      pinDescriptionText.setText(getString(R.string.common_authorization_label_pin_or_fingerprint));
      HalKeyboardView.setFingerprintKeyEnabled(true);
    }
    else
    {
      HalKeyboardView.setFingerprintKeyEnabled(false);
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // If the navigator's current fragment is another calculator, it is given this screen's signing
    // method.
    AbstractBaseFragment shownFragment = activity.getNavigator().getCurrentFragment();
    if (shownFragment != null && shownFragment instanceof AbstractOathOtpCalculator)
    {
      ((AbstractOathOtpCalculator) shownFragment).setSigningMethod(getSigningMethod());
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Fingerprint starts when auto-authentication is allowed and either no signing method is
    // recorded or the biometric prompt is enabled below API 28. For example, a screen already
    // given USED_PIN on API 30 does not prompt again.
    if (shouldAutoAuthenticate() && (signingMethod == null || getHalApplication().isBiometricPromptEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P))
    {
      startFingerprintAuthentication();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#onViewCreated(android
   * .view.View, android.os.Bundle)
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Resets the activity's login-in-progress and pending-redirect flags and hides the progress
    // indicator when this screen's view is created.
    activity.loginInProgress = false;
    activity.hideProgress(true);

    activity.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

    activity.setLoginRedirectPending(false);
    final HalApplication app = getHalApplication();
    final AppSettings settings = app.getSettings();
    // The blocking PIN rules come from a settings property list, and a new PinStrengthChecker is
    // built from them on every view creation.
    String[] dontAllowPinsProperty = settings.getPropertyList(AppSettings.PropertiesKeys.OTP_BLOCKING_PIN_RULES);
    pinStrengthChecker = new PinStrengthChecker(dontAllowPinsProperty);

    // Set before the keyboard listener is attached, because the listener cancels the scanner
    // through this field.
    authToken = app.getAuthToken();

    pinDotsLayout = (ViewGroup) view.findViewById(R.id.layout_pin_input);
    progressText = (TextView) view.findViewById(R.id.oath_otp_progress_text);
    titleText = (TextView) view.findViewById(R.id.oath_pin_text_title);
    pinDescriptionText = (TextView) view.findViewById(R.id.oath_pin_text_desc);

    // keyboard part
    keyboard = (HalKeyboardView) view.findViewById(R.id.secure_keyboard_id);
    // The hook runs before the listener is attached and before updateLabels, so a subclass sees
    // the keyboard first.
    onKeyboardAttached(view, keyboard);

    keyboard.setKeyboardListener(keyboard, new HalKeyboardListener()
    {

      @Override
      public void onSubmit(String valueFromKeyboard, String enteredPin)
      {

        ImageView tempView;
        // Dots are only touched while the PIN is no longer than the number of dot views, so extra
        // input cannot index past the row.
        if (enteredPin.length() <= pinDotsLayout.getChildCount())
        {
          // The fingerprint key starts fingerprint authentication instead of changing any dot.
          if (HalKeyboardView.FINGERPRINT_KEY.equals(valueFromKeyboard))
          {
            startFingerprintAuthentication();
          }
          else if (!HalKeyboardView.BACKSPACE_KEY.equals(valueFromKeyboard))
          {
            // enteredPin already includes the new digit, so its last index is the dot to fill; a
            // third digit gives length 3 and fills child 2.
            tempView = (ImageView) pinDotsLayout.getChildAt(enteredPin.length() - 1);
            tempView.setImageDrawable(activity.getDrawable(R.drawable.dr_pin_dot_fill));
          }
          else
          {
            // After a backspace, enteredPin is already shorter, so its length is the index of the
            // dot to clear; going from 3 digits to 2 empties child 2.
            tempView = (ImageView) pinDotsLayout.getChildAt(enteredPin.length());
            tempView.setImageDrawable(activity.getDrawable(R.drawable.dr_pin_dot_empty));
          }
        }
        // The PIN length is parsed from a string resource on each key. When the count matches, for
        // example 4 of 4, the PIN is submitted first and the fingerprint scanner is cancelled
        // afterwards.
        Integer passLength = Integer.valueOf(getString(R.string.setting_oath_pin_length));
        if (enteredPin.length() == passLength)
        {
          onPinEntered(enteredPin.toString());
          authToken.cancelFingerprintScanner();
        }
      }
    });

    // Unlock Fingerprint is active
    fingerprintActive = getHalApplication().getSettings().getBooleanProperty("app.allow.fingerprint", false) && Boolean.valueOf(getHalApplication().getPreferences().getString(AppSettings.PreferencesKeys.FINGERPRINT, "false"))
        && authToken.isFingerprintActivated() && isFingerprintEnrolled(getContext());

    // Only when fingerprint is unusable (config flag off, preference not "true", token not
    // activated, or no enrolled finger) is the token's fingerprint mode deactivated; if that call
    // returns true, the preference is reset to "false".
    if (!fingerprintActive && authToken.deactivateBioFingerprintMode())
    {
      activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.FINGERPRINT, "false");
    }
    // end Unlock Fingerprint is active

    updateLabels();
  }

  public void setSigningMethod(SigningMethod signingMethod)
  {
    this.signingMethod = signingMethod;
  }

  public void startFingerprintAuthentication()
  {
    // This dialog does not end the method; the next check still runs, and it depends on
    // fingerprintActive, which the lockout callback also clears.
    if (fingerprintLocked)
    {
      activity.showWrappedDialog(R.string.common_label_error, R.string.oath_label_login_fingerprint_too_many_attempts, new DialogElementsWrapper(DialogType.Error));
    }
    // Nothing starts while fingerprint is inactive or a modal is open; the callback is obtained
    // from the token and bound to this screen.
    if (fingerprintActive && !activity.isModalOpen())
    {
      AuthToken authToken = this.authToken;
      boolean isBioAndroidVersion = getHalApplication().isBiometricPromptEnabled();

      // Document, signature, PSD2 signature and DjpFragment screens sign with SIGNATURE;
      // signature-plus uses SIGNATURE_PLUS; login, OTP, PSD2 OTP and Ipqr screens use LOGIN.
      if (AbstractOathOtpCalculator.this instanceof OathOtpSignDocumentPinFragment || AbstractOathOtpCalculator.this instanceof OathSignaturePinFragment
          // PSd2 OTP
          || AbstractOathOtpCalculator.this instanceof OathPSD2OtpSignatureFragment || AbstractOathOtpCalculator.this instanceof DjpFragment)
      {
        authToken.authenticateWithFingerprint(authToken.getFingerPrintCallback(AbstractOathOtpCalculator.this), Operation.SIGNATURE, isBioAndroidVersion);
      }
      if (AbstractOathOtpCalculator.this instanceof OathSignaturePlusPinFragment)
      {
        authToken.authenticateWithFingerprint(authToken.getFingerPrintCallback(AbstractOathOtpCalculator.this), Operation.SIGNATURE_PLUS, isBioAndroidVersion);
      }
      if (AbstractOathOtpCalculator.this instanceof OathOtpLoginPinFragment || AbstractOathOtpCalculator.this instanceof OathOtpPinFragment
          // PSd2 OTP
          || AbstractOathOtpCalculator.this instanceof OathPSD2OtpPinFragment
          // IpqrPin
          || AbstractOathOtpCalculator.this instanceof AbstractIpqrOathOtpCalculator)
      {
        authToken.authenticateWithFingerprint(authToken.getFingerPrintCallback(AbstractOathOtpCalculator.this), Operation.LOGIN, isBioAndroidVersion);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dratarel.mobile.hybrid.fragment.BaseNativeFragment#
   * shouldOverrideView(com.dratarel.mobile.hybrid.activity.MainActivity,
   * java.lang.String)
   */
  @Override
  public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String url)
  {
    // Without a valid auth token this screen is replaced by the provisioning fragment; returning
    // null keeps this view.
    if (!activity.getApp().hasValidAuthToken())
    {
      return activity.getProvisioningFragmentClass();
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#
   * useFragmentLayoutId()
   */
  @Override
  public int useFragmentLayoutId()
  {
    return R.layout.fragment_otp_calculator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#useTitleId()
   */
  @Override
  public int useTitleId()
  {
    return R.string.oath_otp_title;
  }

}
