/*
 * Named preferences store that backs DeviceIdStore's device identifier.
 */
package util.hashcache

import util.control.SystemServices

class DeviceIdPreferences(contextRepository: SystemServices) :
    SharedPrefsStore(contextRepository, "com.beltetra.mobile.android.DEVICE_ID_PREFERENCES")
