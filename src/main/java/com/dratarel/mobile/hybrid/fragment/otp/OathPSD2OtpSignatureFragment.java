/*
 * Produces a signature for a challenge taken from the page's JSON data and passes it to the web
 * layer through DoSendOtp. A PIN entry or a signing result creates an OtpSignatureTask. In the
 * background, the task picks a preset signature, a stored setting, or a signature the auth token
 * computes from the credential and the challenge. On success it shows the caller fragment, if
 * there is one, and sends the signature. On a token error it shows a dialog and goes back. The
 * challenge is read in onViewCreated, and the signing path needs it before a task runs.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.otp.AuthTokenException;
import com.dratarel.mobile.hybrid.web.api.skb.DoSendOtp;
import com.dratarel.mobile.model.JsonData;

import util.token.Credential;

public class OathPSD2OtpSignatureFragment  extends AbstractOathOtpCalculator {
    /**
     * The page name returned by pageName(); it is static and not final, so it is shared by all
     * instances.
     */
    public static String signaturePageName = "oath_signature_pin";
    /**
     * Loaded from the "challenge" key in onViewCreated and passed to authToken.signature when no
     * preset or stored value applies.
     */
    String challenge;

    /**
     * When this is non-empty, the task uses it unchanged as the signature and skips every other
     * source.
     */
    String presetSignature;

    /**
     * Both onSigningResult and onPinEntered build their task through this factory, so a subclass
     * can swap the task. Building the task already shows progress, because the task constructor
     * calls showProgress.
     */
    protected OtpSignatureTask createSignatureTask(Credential signData) {
        return new OtpSignatureTask(signData);
    }

    @Override
    public void onSigningResult(Credential signData) {
        try {
            OtpSignatureTask task = createSignatureTask(signData);
            // Any exception from creating or starting the task is only logged, and no error is
            // shown to the user.
            task.execute();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onPinEntered(String newPin) {
        // When checkServerTime returns true, the PIN is dropped and no signing task starts.
        if (checkServerTime()) {
            return;
        }

        /**
         * Used pin is before signing
         */
        setSigningMethod(SigningMethod.USED_PIN);
        Credential signData = new Credential(newPin);

        // The raw PIN is wrapped in a Credential, which the task compares with the stored setting
        // or hands to the token for signing.
        OtpSignatureTask task = createSignatureTask(signData);
        task.execute();
        // The login redirect flag is set right after the background work has been queued, not
        // after it finishes.
        activity.setLoginRedirectPending(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JsonData data = getJsonData();
        // The challenge is read before super.onViewCreated runs.
        challenge = data.getString("challenge");

        super.onViewCreated(view, savedInstanceState);
        // titleText may be null here, so the title is set only when the view exists.
        if(titleText!=null)
            titleText.setText(R.string.oath_applinking_title_signature_authorization);
    }

    @Override
    public String pageName() {
        return signaturePageName;
    }

    @Override
    public boolean useBackPressed() {
        // The static post-login redirect URL is cleared before the inherited back handling runs.
        AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
        return super.useBackPressed();
    }

    public class OtpSignatureTask extends AsyncTask<String, CharSequence, Boolean> {
        /**
         * A string resource id paired with optional format arguments; only an AuthTokenException
         * sets it, so other failures leave it null.
         */
        private Pair<Integer, Object[]> errorMessage;
        protected Credential signData;

        protected String signature;

        public OtpSignatureTask(Credential signData) {
            // This runs on the thread that creates the task, so progress appears before execute()
            // is called.
            showProgress();
            this.signData = signData;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The signature source is chosen in this order: preset, then stored setting, then
                // token signing. For example, with a stored setting "abc" and PIN "abc" the
                // signature is ""; with PIN "1234" it is "abc"; with no stored setting it is
                // computed from the PIN and the challenge.
                if (TextUtils.isEmpty(presetSignature)) {
                    if (getHalApplication().getStoredSetting() != null) {
                        if (signData.pin != null && signData.pin.equals(getHalApplication().getStoredSetting())) {
                            signature = "";
                        } else {
                            signature = getHalApplication().getStoredSetting();
                        }
                    } else {
                        signature = authToken.signature(signData, challenge);
                    }
                } else {
                    signature = presetSignature;
                }

                return true;
            } catch (AuthTokenException e) {
                errorMessage = authToken.convertExceptionToMessage(e);
                return false;
            } catch (Exception e) {
                AppLogger.logException(e);
                // A failure that is not a token error reports error code -600 and leaves
                // errorMessage null.
                activity.getErrorHandler().reportErrorCode(-600);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // The caller fragment is shown only when one is set. The signature is sent in
                // either case.
                if (calleeFragment != null) {
                    activity.getNavigator().showFragment(calleeFragment);
                    activity.hideProgress(false);
                }

                new DoSendOtp(activity).executeOnAltWebView(DoSendOtp.passThrough(signature), null);

            } else {
                // A generic failure has no message, so it only hides progress, with no dialog and
                // no back navigation.
                if (errorMessage != null && errorMessage.first != null) {
                    String showErrorMessage;
                    if (errorMessage.second != null) {
                        // The format arguments fill the placeholders of the resource string.
                        showErrorMessage = activity.getResources().getString(errorMessage.first, errorMessage.second);
                    } else {
                        showErrorMessage = activity.getResources().getString(errorMessage.first);
                    }
                    hideProgress();
                    activity.showWrappedMessage(getString(R.string.common_label_error), showErrorMessage, new DialogElementsWrapper(DialogType.Error));

                    // After the error dialog is shown, the screen goes back one step.
                    activity.getNavigator().handleBackPress();
                }
                activity.hideProgress(false);
            }
        }
    }

    @Override
    public int useTitleId() {
        return R.string.oath_applinking_title_signature_authorization;
    }
}
