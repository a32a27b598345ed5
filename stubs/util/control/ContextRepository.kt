// Stands in for the anti-fraud SDK's context repository (util.control.ContextRepository): the system services
// (SystemServices) in the function form its collectors call. Not in the tree.
package util.control

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.storage.StorageManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.content.pm.PackageManager

interface ContextRepository : SystemServices {
    val hasReadPhoneState: Boolean
    fun accessibilityManager(): AccessibilityManager
    fun activityManager(): ActivityManager
    fun applicationFlags(block: (Int) -> Any): Any
    fun audioManager(): AudioManager
    fun connectivityManager(): ConnectivityManager
    fun contentResolver(): ContentResolver
    fun displayManager(): DisplayManager
    fun getInputMethodManager(): InputMethodManager
    fun keyguardManager(): KeyguardManager
    fun packageManager(): PackageManager
    fun packageName(): String
    fun powerManager(): PowerManager
    fun resources(): Resources
    fun storageManager(): StorageManager
    fun telephonyManager(): TelephonyManager
    fun wifiManager(): WifiManager
    fun windowManager(): WindowManager
}
