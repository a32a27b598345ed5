/*
 * Runs the two-step PIN setup of token provisioning. Each step is a fresh screen opened with JSON
 * data, and the presence of "newPin" in that data marks the confirm step. The first step checks
 * PIN strength and reopens the screen carrying the PIN. The second step compares the two PINs and
 * starts OtpProvisionTask, which creates, activates and sets the PIN on the auth token in order.
 * The task then maps the resulting provision state to a dialog and a next screen.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.otp.AuthToken.OathProvisionState;
import com.dratarel.mobile.model.JsonData;

public class OathProvisionPinFragment extends AbstractOathOtpCalculator {
    public static String pinPageName = "oath_provision_pin";

    /**
     * Derived only from whether newPin is null; the enum is never stored.
     */
    enum EnterPinState {
        EnterNewPin,
        EnterConfirmPin
    }

    String registrationId;
    String activationCode;

    /**
     * Holds the first PIN, read from JSON in loadFromJson. It stays null during the first step.
     */
    String newPin;
    String confirmPin;

    public LinearLayout keyboardStepsLayout;

    /**
     * This is false in this class, so the "1 / 2" and "2 / 2" progress text stays hidden unless a
     * subclass sets it to true.
     */
    boolean showStepIndicator = false;

    int newPinHintId = R.string.oath_set_pin_label_pin_pattern;
    /**
     * The confirm step reuses the same hint resource as the new-PIN step.
     */
    int confirmPinHintId = newPinHintId;
    int newPinTitleId = R.string.oath_change_pin_label_new_pin;
    int confirmPinTitleId = R.string.oath_change_pin_label_confirm_pin;

    /**
     * The PIN is left out on purpose in the sense that the data carries no "newPin". Any screen
     * opened with this data therefore starts again at the new-PIN step.
     */
    protected JsonData buildProvisionData() {
        JsonData result = new JsonData();
        result.setString("registrationId", registrationId);
        result.setString("activactionCode", activationCode);

        return result;
    }

    protected int getTitleResId() {
        return newPinTitleId;
    }

    /**
     * newPin is loaded by loadFromJson in onViewCreated, so both onViewCreated and onPinEntered
     * rely on that load having happened.
     */
    protected EnterPinState getPinState() {
        return newPin == null ? EnterPinState.EnterNewPin : EnterPinState.EnterConfirmPin;
    }

    /**
     * An override hook; the GIBARS22 variant opens the next step with launchScreen instead.
     */
    protected void navigateToPin(JsonData jsonData) {
        activity.getNavigator().openScreenWithData(OathProvisionPinFragment.class, jsonData);
    }

    protected void loadFromJson() {
        JsonData jsonData = getJsonData();
        registrationId = jsonData.getString("registrationId");
        activationCode = jsonData.getString("activactionCode");
        newPin = jsonData.getString("newPin");
    }

    /**
     * This class ignores the step argument and only sets the hint text. The GIBARS22 variant hides
     * the label instead.
     */
    protected void showPinLabel(TextView pinTextView, int hintId, int step) {
        pinTextView.setText(hintId);
    }

    /**
     * An empty hook called with the id of the step being highlighted.
     */
    protected void highlightStep(int stepId) {}

    @Override
    public void onPinEntered(String newPin) {
        // When checkServerTime returns true, the entered PIN is dropped.
        if (checkServerTime()) {
            return;
        }

        /**
         * Used pin is before signing
         */
        setSigningMethod(SigningMethod.USED_PIN);
        switch (getPinState()) {
            case EnterNewPin:
                JsonData jsonData = buildProvisionData();
                // A weak PIN shows an error, and the data still lacks "newPin", so navigateToPin
                // reopens the first step. A strong PIN is added to the data, and the reopened
                // screen is the confirm step.
                if (pinStrengthChecker.isStrong(newPin)) {
                    jsonData.setString("newPin", newPin);
                } else {
                    activity.showWrappedDialog(R.string.common_label_error,
                            R.string.oath_set_pin_label_pin_pattern, new DialogElementsWrapper(DialogType.Error));
                }
                navigateToPin(jsonData);
                break;
            case EnterConfirmPin:
                // The parameter newPin shadows the field. The parameter is the confirmation here,
                // and this.newPin is the first PIN loaded from JSON.
                this.confirmPin = newPin;

                if (authToken.isPinSame(this.newPin, confirmPin)) {
                    OtpProvisionTask provisioningTask = new OtpProvisionTask();
                    provisioningTask.execute();
                } else {
                    activity.showWrappedDialog(R.string.common_label_error,
                            R.string.oath_change_pin_label_pin_missmatch, new DialogElementsWrapper(DialogType.Error));
                    JsonData jsonData2 = buildProvisionData();
                    // On a mismatch the data carries no "newPin", so the user restarts at entering
                    // a new PIN.
                    activity.getNavigator().openScreenWithData(OathProvisionPinFragment.class, jsonData2);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView progressText = getProgressText();
        String progressStr = "";

        TextView pinTextView = view.findViewById(R.id.oath_pin_text);
        pinTextView.setVisibility(View.VISIBLE);

        // loadFromJson must run before getPinState below, which reads the newPin field it sets.
        loadFromJson();
        boolean enablePinKeyboardSteps = getResources().getBoolean(R.bool.show_pin_keyboard_steps);
        switch (getPinState()) {
            case EnterNewPin:
                titleText.setText(getTitleResId());
                progressStr = "1 / 2";
                showPinLabel(pinTextView, newPinHintId, 1);

                ///Step button images
                if (enablePinKeyboardSteps) {
                    keyboardStepsLayout = (LinearLayout) view.findViewById(R.id.pin_keyboard_steps_calc);
                    keyboardStepsLayout.setVisibility(View.VISIBLE);
                    highlightStep(R.id.steps2);
                    // The step highlight is swapped by giving steps2 the active border and steps3
                    // the plain border. The confirm branch below does the reverse.
                    keyboardStepsLayout.findViewById(R.id.steps2).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steps_active_border_image));
                    keyboardStepsLayout.findViewById(R.id.steps3).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steps_border_image));
                }

                break;
            case EnterConfirmPin:
                titleText.setText(confirmPinTitleId);
                showPinLabel(pinTextView, confirmPinHintId, 2);
                progressStr = "2 / 2";

                ///Step button images
                if(enablePinKeyboardSteps) {
                    keyboardStepsLayout = (LinearLayout) view.findViewById(R.id.pin_keyboard_steps_calc);
                    keyboardStepsLayout.setVisibility(View.VISIBLE);
                    highlightStep(R.id.steps3);
                    keyboardStepsLayout.findViewById(R.id.steps2).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steps_border_image));
                    keyboardStepsLayout.findViewById(R.id.steps3).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steps_active_border_image));
                }

                break;
        }

        // The progress text appears only when the text view exists and showStepIndicator is true.
        if (progressText != null && showStepIndicator) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(progressStr);
        }

        updateLabels();
    }

    @Override
    public String pageName() {
        return pinPageName;
    }

    public class OtpProvisionTask extends AsyncTask<String, CharSequence, OathProvisionState> {
        /**
         * Set in runProvisioning on the background thread from a converted exception, then read in
         * onPostExecute on the UI thread.
         */
        String errorMessage;

        public OtpProvisionTask() {
            super();
            // Progress is shown when the task is created, on the calling thread, before execute().
            showProgress();
        }

        @Override
        protected OathProvisionState doInBackground(String... params) {
            return runProvisioning();
        }

        @Override
        protected void onPostExecute(OathProvisionState result) {
            hideProgress();

            // When an error message exists it replaces the per-state dialog. The navigation switch
            // below still runs based on the state.
            if(errorMessage != null)
            {
                activity.showWrappedMessage(getString(R.string.common_label_error), errorMessage, new DialogElementsWrapper(DialogType.Error));
            }
            else {
                // Every state except TOKEN_SET shows a dialog naming the step that did not finish.
                switch (result) {
                    case TOKEN_MISSING:
                        activity.showWrappedDialog(R.string.common_label_error,
                                R.string.oath_provision_label_create_token_error, new DialogElementsWrapper(DialogType.Error));
                        break;
                    case TOKEN_CREATED:
                        activity.showWrappedDialog(R.string.common_label_error,
                                R.string.oath_provision_label_token_activate_error, new DialogElementsWrapper(DialogType.Error));
                        break;
                    case TOKEN_ACTIVATED:
                        activity.showWrappedDialog(R.string.common_label_info,
                                R.string.oath_provision_label_token_set_error, new DialogElementsWrapper(DialogType.Error));
                        break;
                    case TOKEN_SET:
                        break;
                    default:
                        AppLogger.logInfo("Provisioning finished with undefined OathProvisionState.");
                        break;
                }
            }

            JsonData jsonData = buildProvisionData();

            // The next screen depends only on the state. TOKEN_MISSING and TOKEN_CREATED go back
            // to the form with the entered IDs. TOKEN_ACTIVATED restarts the PIN steps, since the
            // data has no "newPin". TOKEN_SET finishes the flow.
            switch (result) {
                case TOKEN_MISSING:
                case TOKEN_CREATED:
                    activity.getNavigator().openScreenWithData(OathProvisionFormFragment.class, jsonData);
                    break;
                case TOKEN_ACTIVATED:
                    activity.getNavigator().openScreenWithData(OathProvisionPinFragment.class, jsonData);
                    break;
                case TOKEN_SET:
                    // The enable_provision_result_view resource chooses between the result screen
                    // and a success dialog that opens home.
                    boolean boolenFPN = getContext().getResources().getBoolean(R.bool.enable_provision_result_view);
                    if(boolenFPN){
                        activity.getNavigator().openScreenWithData(OathProvisionResultFragment.class, null);
                    }else
                    {
                        // The should_use_custom_modal resource chooses between the app's wrapped
                        // dialog and a dialog with a standard click listener. Both open home when
                        // their button is clicked.
                        boolean customModalBoolean = getContext().getResources().getBoolean(R.bool.should_use_custom_modal);
                        if(customModalBoolean) {
                            DialogElementsWrapper wrapper = new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener(){
                                @Override
                                public void onClick() {
                                     activity.getNavigator().openHome();
                                }
                            });
                            activity.showWrappedDialog(R.string.common_label_success, R.string.oath_provision_label_successful, wrapper);
                        }else{
                            DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.getNavigator().openHome();
                                }
                            };
                            activity.showDialogWithListener(R.string.common_label_success, R.string.oath_provision_label_successful, buttonListener);
                        }
                    }
                    break;
                default:
                    AppLogger.logInfo("Provisioning finished with undefined OathProvisionState.");
                    break;
            }
        }

        /**
         * Each step runs only when isValid confirms the token is in the state that step expects,
         * so a token already created or activated skips those steps. For example, on a fresh token
         * the state goes missing, then create, then created, then activate, then changePin with
         * the result of activation.
         */
        protected OathProvisionState runProvisioning() {
            Boolean active = false;

            // Provisioning data is taken from this screen's JSON and initialised before the
            // identification item is read.
            authToken.initProvisioningData(getJsonData(), activity);

            String identificationItem = authToken.getIdentificationItem();

            try {
                if (authToken.isValid(identificationItem, OathProvisionState.TOKEN_MISSING)) {
                    authToken.createToken(errorMessage);
                }

                if (authToken.isValid(identificationItem, OathProvisionState.TOKEN_CREATED)) {
                    active = authToken.activateToken(errorMessage);
                }

                if (authToken.isValid(identificationItem, OathProvisionState.TOKEN_ACTIVATED)) {
                    authToken.changePin(active);
                }
            } catch (Exception ex) {
                Pair<Integer, Object[]> pair = authToken.convertExceptionToMessage(ex);
                if(pair != null && pair.first != null) {
                    if(pair.second != null) {
                        errorMessage = getString(pair.first, pair.second);
                    }
                    else {
                        errorMessage = getString(pair.first);
                    }
                }
                AppLogger.logException(ex);
                authToken.onProvisionException();
            }

            // The returned state is read from the token after the steps, not from how far the
            // steps got.
            OathProvisionState currentState = authToken.getProvisionState(identificationItem);
            // An activated token whose activation did not report success is treated as only created
            if (OathProvisionState.TOKEN_ACTIVATED.equals(currentState) && !active) {
                // For example, if the token reports TOKEN_ACTIVATED but activateToken returned
                // false, onPostExecute treats it as TOKEN_CREATED and opens the form again.
                return OathProvisionState.TOKEN_CREATED;
            }

            return currentState;
        }
    }

    @Override
    public int useTitleId() {
        return R.string.oath_provision_title;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(
            MainActivity activity, String pageName) {
        return null;
    }
}
