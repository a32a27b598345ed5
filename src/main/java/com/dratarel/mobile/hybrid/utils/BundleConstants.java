/*
 * Holds the keys used to pass QR and Flik related values between screens, plus a default value. It
 * is shaped as a singleton with a private constructor and a public INSTANCE.
 */
package com.dratarel.mobile.hybrid.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class BundleConstants {

    @NonNull
    public static final BundleConstants INSTANCE = new BundleConstants();
    @NonNull
    public static final String QR_TYPE_KEY = "QR_TYPE";
    @NonNull
    public static final String QR_PROVISIONING_TYPE_KEY = "QR_PROVISIONING_TYPE";
    @NonNull
    public static final String QR_FLIK_TYPE_KEY = "QR_FLIK_TYPE";
    @NonNull
    public static final String FLIK_REJECT_SUCCESS_KEY = "FLIK_REJECT_SUCCESS";
    @NonNull
    public static final String QR_OPEN_PAY_KEY = "QR_OPEN_PAY";
    public static final int DEFAULT_VALUE = 0;

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private BundleConstants() {
    }
}
