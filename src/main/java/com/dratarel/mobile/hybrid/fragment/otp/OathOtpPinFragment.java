/*
 * Generates an OTP through an OtpGenerateTask instead of logging in. The PIN path passes the pin
 * with a null stored setting. The signing-result path computes the OTP with authToken.otp first
 * and passes it as stored setting with a null pin. The task gets a callback whose onPrepare and
 * onCleanup show and hide progress on the MainActivity. createOtpTask lets subclasses swap the
 * task type, and back returns to the generator selection screen.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.otp.OtpGenerateTask;

import util.token.Credential;

public class OathOtpPinFragment extends AbstractOathOtpCalculator {
    public static String pageKey = "oath_otp_pin";

    @Override
    public int useTitleId() {
        return R.string.oath_generator_title_otp_for_login;
    }

    /**
     * Casts the hosting activity, so this screen assumes it is hosted by a MainActivity.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    private void startOtpGeneration(String storedPin, String storedSetting) {
        OtpGenerateTask otpTask = createOtpTask(storedPin, new AbstractBaseFragment.AbstractBaseFragmentInterface() {
            @Override
            public void onPrepare() {
                OathOtpPinFragment.this.getMainActivity().showProgress();
            }

            @Override
            public void onCleanup() {
                OathOtpPinFragment.this.getMainActivity().hideProgress(false);
            }

            @Override
            public MainActivity getMainActivity() {
                return OathOtpPinFragment.this.getMainActivity();
            }
        }, storedSetting);
        otpTask.execute();
    }

    @Override
    public void onSigningResult(Credential credentials) {
        try {
            // The OTP is computed on the calling thread here, before the task starts, and failures
            // are only logged.
            String otp = authToken.otp(credentials);
            startOtpGeneration(null, otp);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // A true result from checkServerTime stops generation before the signing method is set.
        if (checkServerTime()) {
            return;
        }

        setSigningMethod(SigningMethod.USED_PIN);
        startOtpGeneration(pin, null);
    }

    @Override
    public String pageName() {
        return pageKey;
    }

    protected OtpGenerateTask createOtpTask(String storedPin, AbstractBaseFragment.AbstractBaseFragmentInterface otpGenerateTaskInterface, String storedSetting) {
        return new OtpGenerateTask(storedPin, otpGenerateTaskInterface, storedSetting);
    }

    @Override
    public boolean useBackPressed() {
        // Returns true so the default back handling does not also run.
        activity.getNavigator().openScreen(OathGeneratorSelectFragment.class);
        return true;
    }
}
