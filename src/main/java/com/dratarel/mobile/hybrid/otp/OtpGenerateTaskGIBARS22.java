/*
 * Variant of the OTP task that reports generation errors to the user. Generation runs only when
 * generatedOtp is null, and an AuthTokenException is converted by the token into a string resource
 * id with optional format arguments. showResult then shows an error dialog and returns to the PIN
 * entry screen when such a message exists, otherwise it opens the result screen. doInBackground
 * reports success as a non-empty OTP, but the inherited onPostExecute ignores that value.
 */
package com.dratarel.mobile.hybrid.otp;

import android.text.TextUtils;
import android.util.Pair;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpPinFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathResultOtpPinFragment;
import com.dratarel.mobile.model.JsonData;

import util.token.Credential;

public class OtpGenerateTaskGIBARS22 extends OtpGenerateTask {

    /**
     * Holds a string resource id and optional format arguments. It is set only from doInBackground
     * and read in showResult after the background work completes.
     */
    private Pair<Integer, Object[]> errorMessage;

    public OtpGenerateTaskGIBARS22(String pin, AbstractBaseFragment.AbstractBaseFragmentInterface fragmentInterface, String generatedOtp) {
        super(pin, fragmentInterface, generatedOtp);
    }

    @Override
    public void showResult(JsonData responseData) {

        MainActivity activity = getFragmentInterface().getMainActivity();

        // Both a message and a null resource id count as "no error", so the result screen opens.
        if (errorMessage != null && errorMessage.first != null) {
            String messageToDisplay;

            if(errorMessage.second != null)
                messageToDisplay = activity.getResources().getString(errorMessage.first, errorMessage.second);
            else
                messageToDisplay = activity.getResources().getString(errorMessage.first);
            
            activity.showWrappedMessage(activity.getResources().getString(R.string.common_label_error), 
            			messageToDisplay, new DialogElementsWrapper(DialogType.Error));
            activity.getNavigator().openScreenWithData(OathOtpPinFragment.class, responseData);
        } else {
            activity.getNavigator().openScreenWithData(OathResultOtpPinFragment.class, responseData);
        }
    }

    @Override
	protected Boolean doInBackground(String... strings) {

		boolean result = false;
		AuthToken authToken = getFragmentInterface().getMainActivity().getApp().getAuthToken();

		// Only null triggers generation, unlike the base class's emptiness check: a preset "" is
		// kept and yields false.
		if (generatedOtp == null) {
			try {
				generatedOtp = authToken.otp(new Credential(pin));
			} catch (AuthTokenException ate) {
				// The message depends on the token; a null conversion leaves errorMessage null and
				// hides the failure.
				this.errorMessage = authToken.convertExceptionToMessage(ate);
			} catch (Exception ae) {
				generatedOtp = null;
			}
		}

		result = !TextUtils.isEmpty(generatedOtp);

		return result;
	}
}
