/*
 * Rebuilds the ordered challenge lines from the screen data and turns either an entered PIN or a
 * credential from onSigningResult into a signature-plus OTP. Both paths end in
 * OtpSignaturePlusTask, which either opens OathResultSignaturePlusFragment with the OTP under
 * "otp" or shows an error dialog. The PIN path records SigningMethod.USED_PIN first and is skipped
 * when checkServerTime returns true.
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

import java.util.ArrayList;
import java.util.List;

import util.token.Credential;

public class OathSignaturePlusPinFragment extends AbstractOathOtpCalculator {
    /**
     * Used only for the tagged log in onSigningResult.
     */
    private static final String LOG_TAG = "OathSignaturePlusPin";

    public static String signaturePlusPinPageName = "oath_signature_plus_pin";

    String pin;
    /**
     * Kept in the order of the "line" keys; each call into authToken receives a new copy.
     */
    List<String> challengeLines = new ArrayList<>();

    String signatureResult;

    public OtpSignaturePlusTask createSignatureTask() {
        return new OtpSignaturePlusTask();
    }

    @Override
    public String pageName() {
        return signaturePlusPinPageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_signature_plus_title_otp_for_signature_plus;
    }

    @Override
    public void onPinEntered(String pin) {
    	if (checkServerTime()) return;

    	setSigningMethod(SigningMethod.USED_PIN);

        this.pin = pin;
        createSignatureTask().execute();
    }

    @Override
    public void onSigningResult(Credential result) {
        try {
            // Signed here on the calling thread; the task then forwards this value instead of
            // signing again.
            signatureResult = authToken.signaturePlus(result, new ArrayList<>(challengeLines));

            // Built directly rather than through createSignatureTask, so an override of that
            // factory is not used on this path.
            new OtpSignaturePlusTask().execute();

        } catch (Exception e) {
            AppLogger.logTaggedException(LOG_TAG, e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        challengeLines.clear();
        // Reads line1, line2 and so on until the first missing key, matching how the challenge
        // screen wrote them.
        for (int i = 1; true; i++) {
            String line = getJsonData().getString("line" + i);
            if (line != null) {
                challengeLines.add(line);
            } else {
                break;
            }
        }
    }

    public class OtpSignaturePlusTask extends AsyncTask<String, CharSequence, Boolean> {

        String otpResult;

        /**
         * Shows progress at construction, so the task must be created on the main thread.
         */
        public OtpSignaturePlusTask() {
            showProgress();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // A stored signatureResult wins; otherwise the stored setting decides between the
                // fixed value and signing with the PIN.
                if (TextUtils.isEmpty(signatureResult)) {
                    // placeholder OTP when a signature is already active
                    otpResult = (getHalApplication().getStoredSetting() != null) ? "000000" : authToken.signaturePlus(new Credential(pin), new ArrayList<>(challengeLines));
                } else {
                    otpResult = signatureResult;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                // False makes onPostExecute show the error dialog instead of navigating.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            hideProgress();
            if (Boolean.TRUE.equals(result)) {
                JsonData jData = new JsonData();
                jData.setString("otp", otpResult);
                activity.getNavigator().openScreenWithData(OathResultSignaturePlusFragment.class, jData);
            } else {
                activity.showWrappedDialog(R.string.common_label_error, R.string.common_label_error, new DialogElementsWrapper(DialogType.Error));
            }
        }
    }

}
