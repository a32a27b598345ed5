/*
 * Reads and writes one device identifier under the DEVICE_ID key; reading returns null until a
 * value is set.
 */
package util.hashcache

import util.control.SystemServices

class DeviceIdStore(contextRepository: SystemServices) {

    private val deviceIdPrefs = DeviceIdPreferences(contextRepository)

    fun getDeviceId() = deviceIdPrefs.getPreferences().getString("DEVICE_ID", null)

    fun setDeviceId(value: String) {
        deviceIdPrefs.putString("DEVICE_ID", value)
    }
}
