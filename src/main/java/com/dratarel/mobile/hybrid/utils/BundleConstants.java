package com.dratarel.mobile.hybrid.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Holder of Bundle keys; a single instance exists and the constructor is private.
 */
@StabilityInferred(parameters = 1)
public final class BundleConstants {

    @NotNull
    public static final BundleConstants INSTANCE = new BundleConstants();
    @NotNull
    public static final String QR_TYPE_KEY = "QR_TYPE";
    @NotNull
    public static final String QR_PROVISIONING_TYPE_KEY = "QR_PROVISIONING_TYPE";
    @NotNull
    public static final String QR_FLIK_TYPE_KEY = "QR_FLIK_TYPE";
    @NotNull
    public static final String FLIK_REJECT_SUCCESS_KEY = "FLIK_REJECT_SUCCESS";
    @NotNull
    public static final String QR_OPEN_PAY_KEY = "QR_OPEN_PAY";
    /**
     * Fallback value used when a key is missing from the Bundle.
     */
    public static final int DEFAULT_VALUE = 0;

    private BundleConstants() {
    }
}
