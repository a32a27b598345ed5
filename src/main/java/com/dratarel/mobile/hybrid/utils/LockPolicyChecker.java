/*
 * Reports whether the device has a secure lock screen, such as a PIN, pattern or password, using
 * KeyguardManager.isDeviceSecure.
 */
package com.dratarel.mobile.hybrid.utils;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class LockPolicyChecker {

    /**
     * The primitive result is boxed, so the returned Boolean is never null.
     */
    public static Boolean isDeviceSecure(Context context) {
        return checkDeviceSecure(context);
    }


    /**
     * TargetApi only silences lint and adds no runtime check. isDeviceSecure needs API 23 on the
     * device.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean checkDeviceSecure(Context context) {
        // New Android M API
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isDeviceSecure();
    }
}
