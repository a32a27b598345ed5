/*
 * Produces an OTP from a PIN or credential and passes it to the page with DoSendOtp on the
 * alternate web view. GetOtpTask computes it in the background, or derives it from a stored
 * setting when one exists. On success the task shows the callee fragment, if any, and sends the
 * OTP. On an AuthTokenException it shows an error dialog built from a string resource and goes
 * back. Pressing back clears the post-login redirect.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.otp.AuthTokenException;
import com.dratarel.mobile.hybrid.web.api.skb.DoSendOtp;

import util.token.Credential;

public class OathPSD2OtpPinFragment extends AbstractOathOtpCalculator {
    public static String pageKey = "oath_otp_pin";

    public class GetOtpTask extends AsyncTask<String, CharSequence, Boolean> {
        protected String otp;
        protected Credential credentials;
        /**
         * Set only on AuthTokenException: first is a string resource id, second holds format
         * arguments or null.
         */
        private Pair<Integer, Object[]> error;

        public GetOtpTask(Credential credentials) {
            this.credentials = credentials;
            activity.showProgress();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (getHalApplication().getStoredSetting() != null) {
                    // With a stored setting, a matching pin gives an empty OTP and anything else
                    // gives the stored value. For example, stored "1234" with pin "1234" gives "",
                    // and pin "9999" or a null pin gives "1234".
                    if (credentials.pin != null && credentials.pin.equals(getHalApplication().getStoredSetting())) {
                        otp = "";
                    } else {
                        otp = getHalApplication().getStoredSetting();
                    }
                } else {
                    otp = authToken.otp(credentials);
                }
            } catch (AuthTokenException e) {
                error = authToken.convertExceptionToMessage(e);
                return false;
            } catch (Exception ex) {
                AppLogger.logException(ex);
                activity.getErrorHandler().reportErrorCode(-600);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                // Progress is hidden here only when a callee fragment exists; the OTP is sent
                // either way.
                if (calleeFragment != null) {
                    activity.getNavigator().showFragment(calleeFragment);
                    activity.hideProgress(false);
                }
                // No listener is passed, so nothing runs after the page receives the OTP.
                new DoSendOtp(activity).executeOnAltWebView(DoSendOtp.passThrough(otp), null);
            } else {
                // With error null (the generic failure path) no dialog is shown and only progress
                // is hidden.
                if (error != null && error.first != null) {
                    String message;
                    if (error.second != null) {
                        // The Object[] is passed as the varargs, so each element fills one format
                        // placeholder.
                        message = activity.getResources().getString(error.first, error.second);
                    } else {
                        message = activity.getResources().getString(error.first);
                    }
                    hideProgress();
                    activity.showWrappedMessage(getString(R.string.common_label_error), message, new DialogElementsWrapper(DialogType.Error));
                    // After the dialog the screen is left through the navigator's back handling.
                    activity.getNavigator().handleBackPress();
                }
                activity.hideProgress(false);
            }
        }
    }

    @Override
    public int useTitleId() {
        return R.string.oath_applinking_title_password_authorization;
    }

    protected GetOtpTask createGetOtpTask(Credential credentials) {
        return new GetOtpTask(credentials);
    }

    @Override
    public void onSigningResult(Credential credentials) {
        try {
            GetOtpTask getOtpTask = createGetOtpTask(credentials);
            getOtpTask.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        if (checkServerTime()) {
            return;
        }

        setSigningMethod(SigningMethod.USED_PIN);
        GetOtpTask getOtpTask = createGetOtpTask(new Credential(pin));
        getOtpTask.execute();
        // Unlike the login screen, this clears the pending login redirect.
        activity.setLoginRedirectPending(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleText is checked for null before the label is set.
        if (titleText != null) {
            titleText.setText(R.string.oath_applinking_title_password_authorization);
        }
    }

    @Override
    public String pageName() {
        return pageKey;
    }

    @Override
    public boolean useBackPressed() {
        // Resets the post-login redirect before the default back handling.
        AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
        return super.useBackPressed();
    }
}
