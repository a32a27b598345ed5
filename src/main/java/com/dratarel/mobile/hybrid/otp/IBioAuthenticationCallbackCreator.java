/*
 * Declares a factory that builds an untyped biometric callback for an OTP fragment, given whether
 * the biometric prompt is enabled.
 */
package com.dratarel.mobile.hybrid.otp;

import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;

public interface IBioAuthenticationCallbackCreator {
    Object createCallback(AbstractOathOtpCalculator currentFragment, boolean isBiometricPromptEnabled);
}
