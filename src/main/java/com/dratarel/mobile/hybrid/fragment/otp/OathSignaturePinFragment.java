/*
 * Takes the PIN, or another credential through onSigningResult, for a challenge passed in from the
 * challenge screen, and computes the signature OTP. Both entry points end in OtpSignatureTask. Its
 * background step picks the OTP, and its result step either opens OathResultSignatureFragment with
 * the OTP under "otp" or shows an error dialog. The challenge is read from the screen data in
 * onViewCreated, so it is set before either entry point is used.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.model.JsonData;

import util.token.Credential;

public class OathSignaturePinFragment extends AbstractOathOtpCalculator {
    public static String signaturePinPageName = "oath_signature_pin";

    String pin;
    String challenge;
    String signatureResult;

    /**
     * Builds a new task each time, since an AsyncTask instance can run only once; building it
     * shows the progress indicator, so call it on the main thread.
     */
    protected OtpSignatureTask createSignatureTask() {
        return new OtpSignatureTask();
    }

    @Override
    public String pageName() {
        return signaturePinPageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_signature_title_otp_for_signature;
    }

    @Override
    public void onPinEntered(String pin) {
        // If checkServerTime returns true, handling ends here and the PIN is not stored.
        if (checkServerTime()) return;

        this.pin = pin;
        createSignatureTask().execute();

    }

    @Override
    public void onSigningResult(Credential result) {
        try {
            // Computed here on the calling thread; the task then finds a non-empty signatureResult
            // and forwards it instead of signing again.
            signatureResult = authToken.signature(result, challenge);

            createSignatureTask().execute();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        challenge = getJsonData().getString("challenge");
    }

    @Override
    public boolean useBackPressed() {
        activity.getNavigator().openScreen(OathGeneratorSelectFragment.class);
        return true;
    }

    public class OtpSignatureTask extends AsyncTask<String, CharSequence, Boolean> {
        protected String otpResult;

        public OtpSignatureTask() {
            showProgress();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // Order of choice: a stored signatureResult wins, then a stored setting yields the
                // fixed value, and only otherwise is the PIN used to sign.
                if (TextUtils.isEmpty(signatureResult)) {
                    if (getHalApplication().getStoredSetting() != null) {
                        otpResult = "000000";   // placeholder OTP when a signature is already active
                    } else {
                        otpResult = authToken.signature(new Credential(pin), challenge);
                    }
                } else {
                    otpResult = signatureResult;
                }

            } catch (Exception e) {
                AppLogger.logException(e);
                // Any exception becomes false, which onPostExecute turns into the error dialog.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread; progress is hidden before either outcome.
            hideProgress();

            if (Boolean.TRUE.equals(result)) {
                JsonData jData = new JsonData();
                jData.setString("otp", otpResult);
                activity.getNavigator().openScreenWithData(OathResultSignatureFragment.class, jData);
            } else {
                activity.showWrappedDialog(R.string.common_label_error, R.string.common_label_error,
                        new DialogElementsWrapper(DialogType.Error));
            }
        }
    }

}
