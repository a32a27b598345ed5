/*
 * Checks a permission for the calling or current process and records the outcome in a stored set
 * of denied permissions.
 */
package util.shared

import android.content.pm.PackageManager
import util.control.SystemServices
import util.hashcache.PreferenceKeyRemover
import util.hashcache.SharedPrefsStore

/**
 * Tracks if permission has been granted.Updates current state in [SharedPrefsStore]
 */
internal fun trackPermission(contextRepository: SystemServices, permission: String): Boolean {
    val prefsManager = PreferenceKeyRemover(contextRepository)
    val granted =
        contextRepository.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    // A granted permission is removed and a denied one is added, so a permission denied and later
    // granted drops out. Being a set, it ignores duplicates.
    prefsManager.putStringSet(if (granted) {
        prefsManager.getStringSet() - permission
    } else {
        prefsManager.getStringSet() + permission
    })
    return granted
}
