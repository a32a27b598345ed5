/*
 * OTP PIN screen whose createOtpTask returns an OtpGenerateTaskGIBARS22; the PIN and signing flows
 * stay inherited.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.otp.OtpGenerateTask;
import com.dratarel.mobile.hybrid.otp.OtpGenerateTaskGIBARS22;

public class OathOtpPinFragmentGIBARS22 extends OathOtpPinFragment {
    @Override
    protected OtpGenerateTask createOtpTask(String storedPin, AbstractBaseFragment.AbstractBaseFragmentInterface otpGenerateTaskInterface, String storedSetting) {
        return new OtpGenerateTaskGIBARS22(storedPin, otpGenerateTaskInterface, storedSetting);
    }
}
