/*
 * Runs a PIN change as a chain of screens, each a new instance of this fragment launched with a
 * JsonData that carries the current ChangePinState, the PINs gathered so far and any error to
 * show. onViewCreated reads that data back and sets the title and step text. onPinEntered acts on
 * the typed PIN by state. CheckPinTask derives an OTP from the old PIN and posts it to the
 * verifyOtp service. The new PIN is checked locally and passed on, and ChangePinTask compares it
 * with the confirmation and changes the PIN on the token. In the ActivateFingerprint state the
 * same check turns on the fingerprint preference instead.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.widget.HalKeyboardView;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.VerifyOtpRequestData;

import java.net.URL;

import util.token.Credential;

public class OathChangePinFragment extends AbstractOathOtpCalculator {
    /**
     * Returned by pageName as this screen's identifier.
     */
    public static String changePinPageName = "oath_change_pin";

    /**
     * A step's name travels as text under stateKey and is turned back by valueOf in onViewCreated,
     * so renaming a constant changes the data format and an unknown name throws
     * IllegalArgumentException.
     */
    enum ChangePinState {
        ActivateFingerprint, EnterOldPin,
        EnterNewPin,  EnterConfirmPin,
    }

    /**
     * Keys in the JsonData passed between steps: stateKey names the step to show, errorKey holds a
     * message that the next screen shows in an error dialog.
     */
    static final String stateKey = "state", errorKey = "error";

    /**
     * The names of these constants are the JsonData keys under which each PIN is carried to the
     * next screen.
     */
    protected enum Pin {
        OldPin, NewPin, ConfirmPin
    }

    /**
     * Filled from the incoming JsonData in onViewCreated and by onPinEntered; any PIN the
     * launching screen did not pass stays null.
     */
    String oldPin, newPin, confirmPin;
    /**
     * First step when the launch data has no state.
     */
    protected ChangePinState state = ChangePinState.EnterOldPin;
    /**
     * Gates the step text in onViewCreated; it starts false, so the text appears only once this is
     * set to true.
     */
    boolean stepVisible = false;

    /**
     * Runs the base class view setup; onViewCreated reaches it through this method rather than
     * calling super directly.
     */
    public void callSuperOnViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Factory for the task started on the confirm step; a subclass can override it to supply
     * another task.
     */
    protected ChangePinTask createChangePinTask() {
        return new ChangePinTask();
    }

    protected CheckPinTask createCheckPinTask() {
        return new CheckPinTask();
    }

    public void setSettingsTitle() {
        activity.setTitle(R.string.common_title_settings);
    }

    /**
     * Shows the PIN pattern hint whatever the step number; subclasses may override it to change or
     * hide the label.
     */
    protected void showPinLabel(View view, int step) {
        TextView pinText = view.findViewById(R.id.oath_pin_text);
        pinText.setVisibility(View.VISIBLE);
        pinText.setText(R.string.oath_change_pin_label_pin_pattern);
    }

    @Override
    public void onPinEntered(String pinCode) {

        // When checkServerTime returns true the entered PIN is dropped and no step runs.
        if (checkServerTime()) return;

        setSigningMethod(SigningMethod.USED_PIN);
        final JsonData nextData = new JsonData();
        // Each step either starts a background task or relaunches this fragment with the data for
        // the next step; the state never advances in place.
        switch (state) {
            case EnterOldPin:
                oldPin = pinCode;
                createCheckPinTask().execute();
                break;
            case EnterNewPin:
                // The new PIN must pass the strength checker and differ from the old one, so a
                // strong PIN equal to the old PIN still goes back to EnterNewPin with the pattern
                // error.
                if (pinStrengthChecker.isStrong(pinCode)
                        && ! pinCode.equals(oldPin)) {
                    nextData.setString(Pin.NewPin.name(), pinCode);
                    nextData.setString(stateKey, ChangePinState.EnterConfirmPin.name());
                }
                else {
                    // Wrong pattern
                    nextData.setString(errorKey,
                            getResources().getString(R.string.oath_change_pin_label_pin_pattern_error));
                    nextData.setString(stateKey, ChangePinState.EnterNewPin.name());
                }
                // The old PIN is passed on in both branches because ChangePinTask needs it later;
                // the new PIN is passed only when accepted.
                nextData.setString(Pin.OldPin.name(), this.oldPin);
                activity.getNavigator().launchScreen(OathChangePinFragment.class, nextData, this);
                break;
            case EnterConfirmPin:
                // newPin is not set here; it was restored from the launch data that the
                // EnterNewPin step built.
                confirmPin = pinCode;
                createChangePinTask().execute();
                break;
            // Reuses the old-PIN check; CheckPinTask's onPostExecute branches on this state to
            // enable fingerprint instead of moving to the new-PIN step.
            case ActivateFingerprint:
                oldPin = pinCode;
                createCheckPinTask().execute();
        }
    }

    @Override
    public void startFingerprintAuthentication() { }

    @Override
    public void updateLabels() {
        HalKeyboardView.setFingerprintKeyEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      callSuperOnViewCreated(view, savedInstanceState);
        // Fingerprint stays off in this flow; updateLabels also disables the keyboard's
        // fingerprint key.
        fingerprintActive = false;
        final JsonData data = getJsonData();
        oldPin = data.getString(Pin.OldPin.name());
        newPin = data.getString(Pin.NewPin.name());
        confirmPin = data.getString(Pin.ConfirmPin.name());
        // Without a state in the data the field keeps EnterOldPin.
        String state = data.getString(stateKey);
        if (state != null) {
            this.state = ChangePinState.valueOf(state);
        }

        String step = "";
        switch (this.state) {
            case EnterOldPin:
                titleText.setText(R.string.oath_change_pin_label_old_pin);
                step = "1 / 3";
                break;
            case EnterNewPin:
                titleText.setText(R.string.oath_change_pin_label_new_pin);
                showPinLabel(view, 2);
                step = "2 / 3";
                break;
            case EnterConfirmPin:
                titleText.setText(R.string.oath_change_pin_label_confirm_pin);
                showPinLabel(view, 3);
                step = "3 / 3";
                break;
            // This step sets no step counter, so step stays empty.
            case ActivateFingerprint:
                setSettingsTitle();
                titleText.setText(R.string.common_authorization_label_enable_fingerprint);
        }
        updateLabels();
        // An error carried from the previous screen, such as a failed PIN check, is shown as an
        // error dialog once this screen is built.
        String error = data.getString(errorKey);
        if (error != null) {
            activity.showWrappedMessage(getString(R.string.common_label_error),
                    error, new DialogElementsWrapper(DialogType.Error));
        }

        if (progressText != null && stepVisible) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(step);
        }
    }

    @Override
    public String pageName() {
        return changePinPageName;
    }

    @Override
    public boolean useBackPressed() {
        // The base class gets the first chance; the step logic runs only when it did not handle
        // back.
        boolean covered = super.useBackPressed();
        if (! covered) {
            JsonData nextData;
            switch (this.state) {
                // Going back from confirmation restarts the new-PIN step, keeping the old PIN but
                // dropping the new one.
                case EnterConfirmPin:
                    nextData = new JsonData();
                    nextData.setString(Pin.OldPin.name(), oldPin);
                    nextData.setString(stateKey, ChangePinState.EnterNewPin.name());
                    activity.getNavigator().launchScreen(OathChangePinFragment.class, nextData, this);
                    return true;
                // From the first two steps back leaves the flow for settings; ActivateFingerprint
                // falls through and returns the base result.
                case EnterNewPin:
                case EnterOldPin:
                    activity.getNavigator().openScreen(SettingsFragment.class);
                    return true;
            }
        }
        return covered;
    }


    @Override
    public int useTitleId() {
        return R.string.oath_change_pin_title;
    }

    /**
     * Compares the two new PIN entries and changes the token PIN off the UI thread; a null result
     * means success, anything else is the message to show.
     */
    class ChangePinTask extends AsyncTask<String, CharSequence, String> {
        /**
         * Progress is shown as soon as the task is created; onPostExecute hides it.
         */
        public ChangePinTask() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... pinCodes) {
            String errMsg;

             // A mismatch is reported before any change is tried, so the token PIN is untouched.
             if (authToken.isPinSame(newPin, confirmPin) == false) {
                return activity.getString(R.string.oath_change_pin_label_pin_missmatch);
            }

            try {
                authToken.changePin(oldPin, newPin);
                return null;
            }
            catch (Exception e) {
                errMsg = getString(R.string.oath_change_pin_label_pin_pattern_error);
            }
            return errMsg;
        }

        @Override
        protected void onPostExecute(String result) {
            // On success both the dialog listener and the button listener send the user home.
            if (result == null) {
                final AppNavigator navigator = activity.getNavigator();
                DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navigator.openHome();
                    }
                };
                activity.showModal(getString(R.string.common_label_success),
                        getString(R.string.oath_change_pin_label_success), o,
                        new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener() {
                            @Override
                            public void onClick() {
                                navigator.openHome();
                            }
                        }));
            }
            else {
                // On failure the user repeats from the new-PIN step with the error shown; only the
                // old PIN is carried over.
                final JsonData nextData = new JsonData();
                nextData.setString(errorKey, result);
                nextData.setString(stateKey, ChangePinState.EnterNewPin.name());
                nextData.setString(Pin.OldPin.name(), oldPin);
                activity.getNavigator()
                                .launchScreen(OathChangePinFragment.class, nextData, OathChangePinFragment.this);
            }
            hideProgress();
        }
    }


    /**
     * Verifies the old PIN with the server: an OTP computed from it is posted with the token's
     * auth id and serial number to mobile/oath/verifyOtp, and a non-empty error code in the reply
     * fails the check.
     */
    class CheckPinTask extends AsyncTask<String, CharSequence, String> {
        public CheckPinTask() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            String otpVal;
            try {
                if (getHalApplication().getStoredSetting() != null) {
                    // Demo user gets a fixed OTP
                    otpVal = "000000";
                } else {
                    otpVal = authToken.otp(new Credential(oldPin));
                }
                Uri.Builder uri = getHalApplication().buildServiceUri("mobile/oath/verifyOtp");
                VerifyOtpRequestData data = new VerifyOtpRequestData(otpVal, authToken.getAuthId(),
                        authToken.getTokenSerialNumber());
                String jsonRes = new AppHttpConnection(activity)
                        .fetchPost(new URL(uri.build().toString()), new Gson().toJson(data));
                JsonData respData = JsonData.fromJson(jsonRes);
                // The server signals failure through the error code; its message becomes the task
                // result.
                if (! TextUtils.isEmpty(respData.getErrorCode())) {
                    return respData.getErrorMessage();
                }
                return null;
            } catch (Exception e) {
                // A null result means success, so never return null for a failure
                String message = e.getMessage();
                return message != null ? message : e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                // In the fingerprint step a verified PIN turns on the fingerprint preference,
                // reports the completed login with that PIN to the token, and returns to settings.
                if (state.equals(ChangePinState.ActivateFingerprint)) {
                    AppSettings settings = activity.getApp().getSettings();
                    activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.FINGERPRINT, "true");
                    authToken.onLoginCompleted(oldPin);
                    activity.getNavigator().openScreen(SettingsFragment.class);
                } else {
                    // Otherwise the flow moves to the new-PIN step carrying the verified old PIN.
                    final JsonData nextData = new JsonData();
                    nextData.setString(Pin.OldPin.name(), oldPin);
                    nextData.setString(stateKey, ChangePinState.EnterNewPin.name());
                    activity.getNavigator().launchScreen(OathChangePinFragment.class, nextData, OathChangePinFragment.this);
                }
            }
            else {
                // On failure the same step is relaunched with the error; the typed PIN is not
                // passed on, so it must be entered again.
                final JsonData nextData = new JsonData();
                nextData.setString(errorKey, result);
                if (state.equals(ChangePinState.ActivateFingerprint)) {
                    nextData.setString(stateKey, ChangePinState.ActivateFingerprint.name());
                }
                else
                    nextData.setString(stateKey, ChangePinState.EnterOldPin.name());
                activity.getNavigator().launchScreen(OathChangePinFragment.class, nextData, OathChangePinFragment.this);
            }
            hideProgress();
        }
    }
}
