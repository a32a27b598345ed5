/*
 * Picks a sensor sampling delay by reading the device model with getprop. One model gets a fixed
 * value; any other device uses the sensor's minDelay. The result is never below 5000, so a
 * minDelay of 0 becomes 5000.
 */
package util.hashcache

import android.hardware.Sensor

internal object SensorDelays {

    fun resolveSensorDelay(sensor: Sensor): Int {
        val process = Runtime.getRuntime().exec("getprop ro.product.model")
        val readLine =
            process.inputStream.bufferedReader().use { reader ->
                reader.readLine()
            }

        return if (readLine == "T671H") {
            10000
        } else {
            sensor.minDelay
        }.coerceAtLeast(5000)
    }

}
