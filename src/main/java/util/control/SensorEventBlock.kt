/*
 * Forwards each sensor event to the MotionSpectrum listener as a new sample.
 */
package util.control

import android.hardware.SensorEvent
import util.activity.MotionSpectrum

internal class SensorEventBlock(private val listener: MotionSpectrum) : (SensorEvent) -> Unit {

    override fun invoke(event: SensorEvent) {
        listener.addSample(event)
    }
}
