package com.dratarel.mobile.hybrid.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import util.annotation.NonNull2;

/**
 * Holder of Bundle keys; a single instance exists and the constructor is private.
 */
@StabilityInferred(parameters = 1)
public final class BundleConstants {

    @NonNull2
    public static final BundleConstants INSTANCE = new BundleConstants();
    @NonNull2
    public static final String QR_TYPE_KEY = "QR_TYPE";
    @NonNull2
    public static final String QR_PROVISIONING_TYPE_KEY = "QR_PROVISIONING_TYPE";
    @NonNull2
    public static final String QR_FLIK_TYPE_KEY = "QR_FLIK_TYPE";
    @NonNull2
    public static final String FLIK_REJECT_SUCCESS_KEY = "FLIK_REJECT_SUCCESS";
    @NonNull2
    public static final String QR_OPEN_PAY_KEY = "QR_OPEN_PAY";
    /**
     * Fallback value used when a key is missing from the Bundle.
     */
    public static final int DEFAULT_VALUE = 0;

    private BundleConstants() {
    }
}
