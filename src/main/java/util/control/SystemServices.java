/*
 * Gathers the Android services the rest of the code uses to reach the device. These are
 * preferences by name; the accessibility, activity, connectivity, display, location, power,
 * sensor, telephony, wallpaper, Wi-Fi and window managers; the content resolver; package data; the
 * main looper; and a coroutine context. Because every lookup goes through this one interface,
 * callers can be handed any implementation instead of working with a Context directly.
 */
package util.control;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import kotlin.coroutines.CoroutineContext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SystemServices {
    /**
     * Takes the preferences file name; the result is annotated non-null.
     */
    @NonNull
    SharedPreferences getSharedPreferences(@NonNull String name);

    @NonNull
    AccessibilityManager getAccessibilityManager();

    @NonNull
    ActivityManager getActivityManager();

    @NonNull
    ConnectivityManager getConnectivityManager();

    @NonNull
    ContentResolver getContentResolver();

    @NonNull
    Context getContext();

    @NonNull
    CoroutineContext getCoroutineContext();

    @NonNull
    DisplayManager getDisplayManager();

    @NonNull
    Looper getMainLooper();

    @NonNull
    LocationManager getLocationManager();

    /**
     * Unlike getContext, this may return null, so callers must check it before use.
     */
    @Nullable
    Context getOptionalContext();

    @NonNull
    PackageInfo getPackageInfo(int flags);

    @NonNull
    PackageManager getPackageManager();

    @NonNull
    PowerManager getPowerManager();

    @NonNull
    SensorManager getSensorManager();

    @NonNull
    TelephonyManager getTelephonyManager();

    @NonNull
    WallpaperManager getWallpaperManager();

    @NonNull
    WifiManager getWifiManager();

    @NonNull
    WindowManager getWindowManager();
}
