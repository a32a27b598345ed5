/*
 * Named preferences store holding the persisted APK hash entries.
 */
package util.hashcache

import util.control.SystemServices

class ApkHashesPreferences(contextRepository: SystemServices) :
    SharedPrefsStore(contextRepository, "com.beltetra.mobile.android.HASHES_PREFERENCES")
