/*
 * Static wrappers over android.util.Log that write under one tag. Every method first asks
 * should_print_logs, which returns false, so no call writes anything.
 */
package com.dratarel.mobile.security.otp.common;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "GemaltoTag";


    public static void log_error(String msg) {
        if (should_print_logs()) {
            Log.e(TAG, msg);
        }
    }

    public static void log_info(String msg) {
        if (should_print_logs()) {
            Log.i(TAG, msg);
        }
    }

    public static void log_error(String msg, Exception e) {
        if (should_print_logs()) {
            Log.e(TAG, msg, e);
            // Also prints the stack trace to standard error, on top of the Log entry.
            e.printStackTrace();
        }
    }

    public static void log_info(String msg, Exception e) {
        if (should_print_logs()) {
            Log.i(TAG, msg, e);
        }
    }

    /**
     * Single switch that gates all four logging methods.
     */
    private static boolean should_print_logs() {
           return false;
    }

}
