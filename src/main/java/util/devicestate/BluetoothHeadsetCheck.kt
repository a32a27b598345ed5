/*
 * Reports whether the default Bluetooth adapter has a connected headset profile; a device with no
 * adapter yields false.
 */
package util.devicestate

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile

internal object BluetoothHeadsetCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) ==
            BluetoothProfile.STATE_CONNECTED
    }
}
