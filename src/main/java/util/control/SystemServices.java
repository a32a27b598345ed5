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

import util.annotation.NonNull2;
import util.annotation.Nullable2;

/**
 * Access to Android system services and context; only getOptionalContext may return null.
 */
public interface SystemServices {
    @NonNull2
    SharedPreferences getSharedPreferences(@NonNull2 String name);

    @NonNull2
    AccessibilityManager getAccessibilityManager();

    @NonNull2
    ActivityManager getActivityManager();

    @NonNull2
    ConnectivityManager getConnectivityManager();

    @NonNull2
    ContentResolver getContentResolver();

    @NonNull2
    Context getContext();

    @NonNull2
    CoroutineContext getCoroutineContext();

    @NonNull2
    DisplayManager getDisplayManager();

    @NonNull2
    Looper getMainLooper();

    @NonNull2
    LocationManager getLocationManager();

    @Nullable2
    Context getOptionalContext();

    /**
     * The flags are passed on as the package query flags.
     */
    @NonNull2
    PackageInfo getPackageInfo(int flags);

    @NonNull2
    PackageManager getPackageManager();

    @NonNull2
    PowerManager getPowerManager();

    @NonNull2
    SensorManager getSensorManager();

    @NonNull2
    TelephonyManager getTelephonyManager();

    @NonNull2
    WallpaperManager getWallpaperManager();

    @NonNull2
    WifiManager getWifiManager();

    @NonNull2
    WindowManager getWindowManager();
}
