/*
 * Settings screen and menu-row switch for fingerprint unlock, both driving the same stored
 * FINGERPRINT preference string. canSwitchRowType reads the current state (preference "true" and a
 * finger enrolled), and switchRowType flips it. Disabling deactivates the token's fingerprint
 * mode. Enabling either sends the user to device settings, sets the preference, or routes through
 * the change-PIN screen to activate fingerprint on the token. The feature screen's buttons store
 * the choice through setFingerprintEnabled, which also resets redirect and prompt state and
 * navigates back.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.menu.rowtype.interfaces.RowTypeSwitchInterface;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.JsonData;

public class FingerprintFeatureFragment extends BaseNativeFragment implements RowTypeSwitchInterface
{
  public static final String PAGE_NAME = "fingerprint_feature";
  View enableButton, disableButton;

  /**
   * Requires both hardware support and the app.allow.fingerprint config flag; if either is
   * missing, the result is false.
   */
  public static boolean isFingerprintFeatureEnabled(final Context context, final HalApplication app)
  {
    boolean isModuleSupovrtedForHardware = BaseNativeFragment.isFingerPrintSupported(context);
    boolean isTurnedOnInSetting = app.getSettings().getBooleanProperty("app.allow.fingerprint", false);
    return isModuleSupovrtedForHardware && isTurnedOnInSetting;
  }

  @Override
  public void switchRowType(final MainActivity activity, final Context context, final BaseNativeFragment fragment)
  {
    // A true result means fingerprint is currently on, so this branch turns it off.
    if (canSwitchRowType(activity))
    {
      // deactivate fingerprintAuthentication
      activity.getApp().getAuthToken().deactivateBioFingerprintMode();
      // Set false as default to Fingerprint preferences
      activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.FINGERPRINT, "false");

    }
    else
    {
      // With no enrolled finger, the user is offered the device settings instead of anything being
      // enabled.
      if (!BaseNativeFragment.isFingerprintEnrolled(context))
      {
        showFingerprintSettingsDialog(activity, fragment);
      }
      else
      {
        // An already activated token only needs the preference; otherwise the change-PIN screen is
        // launched with the ActivateFingerprint state.
        if (activity.getApp().getAuthToken().isFingerprintActivated())
        {
          // activate fingerprint
          activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.FINGERPRINT, "true");
        }
        else
        {
          // Navigate to OathChangePIN with flag to run fingerprint activation on success
          JsonData data = new JsonData();
          data.setString("state", OathChangePinFragment.ChangePinState.ActivateFingerprint.name());
          activity.getNavigator().launchScreen(OathChangePinFragment.class, data, fragment);
        }
      }
    }
  }

  @Override
  public boolean canSwitchRowType(final MainActivity activity)
  {
    // Example: preference "true" but no enrolled finger gives false, so switchRowType takes the
    // enable path and shows the settings dialog.
    return Boolean.parseBoolean(activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.FINGERPRINT, "false")) && BaseNativeFragment.isFingerprintEnrolled(activity);
  }

  public void showFingerprintSettingsDialog(final MainActivity activity, final BaseNativeFragment fragment)
  {
    DialogInterface.OnClickListener listenerOpenSettings = new DialogInterface.OnClickListener()
    {
      final BaseNativeFragment hostFragment = fragment;

      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        // Xiaomi devices get the general settings screen and others get the security settings;
        // request code 0 is used either way.
        if ("Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER))
        {
          activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
        else
        {
          activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);
        }

      }
    };
    DialogInterface.OnClickListener listenerCancel = new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    };
    // The wrapper's positive handler opens the security settings directly, without the
    // manufacturer check made in listenerOpenSettings.
    activity.showConfirmDialog(fragment.getString(R.string.fingerprint_modal_open_app_settings_title), fragment.getString(R.string.fingerprint_modal_open_app_settings_body),
        fragment.getString(R.string.fingerprint_modal_button_open_settings), listenerOpenSettings, fragment.getString(R.string.common_button_cancel), listenerCancel,
        new DialogElementsWrapper(DialogType.Warning,
        new TwoButtonClickListener()
        {
          @Override
          public void onPositiveClick()
          {
            activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);
          }

          @Override
          public void onNegativeClick()
          {
          }
        }));
  }

  /**
   * Stores the choice as "true" or "false", clears the pending redirect, turns prompts off, marks
   * login in progress and goes back one screen.
   */
  public void setFingerprintEnabled(boolean enable)
  {
    activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.FINGERPRINT, String.valueOf(enable));
    activity.getRedirect().reset();
    activity.setPromptsEnabled(false);
    activity.loginInProgress = true;
    activity.getNavigator().handleBackPress();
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

    enableButton = view.findViewById(R.id.fingerprint_enable_button);
    disableButton = view.findViewById(R.id.fingerprint_disable_button);

    // A success modal appears only when a finger is enrolled; its DialogInterface listener and the
    // wrapper's OneButtonClickListener both call setFingerprintEnabled(true).
    enableButton.setOnClickListener(new OnSafeClickListener()
    {
      // Captures the fragment, because this inside the listener refers to the listener itself.
      FingerprintFeatureFragment fingerprintFragment = FingerprintFeatureFragment.this;

      @Override
      public void onSafeClick(View view)
      {
        if (BaseNativeFragment.isFingerprintEnrolled(getContext()))
        {
          DialogInterface.OnClickListener currentAction = new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
              dialogInterface.dismiss();
              setFingerprintEnabled(true);
            }
          };

          activity.showModal(getString(R.string.common_label_success), getString(R.string.fingerprint_feature_modal_enabled_body), currentAction,
              new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener()
              {
                @Override
                public void onClick()
                {

                  setFingerprintEnabled(true);
                }
              }));
        }
        else
        {
          showFingerprintSettingsDialog(activity, fingerprintFragment);
        }
      }
    });

    // Disabling stores "false" and navigates back straight away, with no confirmation.
    disableButton.setOnClickListener(new OnSafeClickListener()
    {
      @Override
      public void onSafeClick(View v)
      {
        setFingerprintEnabled(false);
      }
    });

    // Progress is hidden only after both buttons have been wired.
    activity.hideProgress(false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#pageName()
   */
  @Override
  public String pageName()
  {
    return PAGE_NAME;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#
   * useFragmentLayoutId()
   */
  @Override
  public int useFragmentLayoutId()
  {
    return R.layout.fragment_fingerprint_feature;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment#
   * useTitleId()
   */
  @Override
  public int useTitleId()
  {
    return R.string.common_title_new_feature;
  }
}
