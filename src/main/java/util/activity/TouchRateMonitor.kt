/*
 * Counts touch-down events from the last ten seconds. recordTouch appends the time of each
 * ACTION_DOWN, and process returns how many remain after pruning; both run under the object lock.
 */
package util.activity

import android.os.SystemClock
import android.view.InputEvent
import android.view.MotionEvent
import java.util.LinkedList
import util.control.SdkComponents
import util.sensing.SensorTask

class TouchRateMonitor(bridge: SdkComponents) : SensorTask(bridge) {
    private val timestamps = LinkedList<Long>()

    @Synchronized
    fun recordTouch(sample: InputEvent){
        if (sample is MotionEvent && sample.action == MotionEvent.ACTION_DOWN){
            // eventTime uses the uptimeMillis time base, so it compares directly with the cutoff
            // below.
            timestamps.add(sample.eventTime)

            // Keep only last 10 seconds of events
            val earliest = SystemClock.uptimeMillis()-10000
            // Pruning stops at the first recent entry, which relies on times being appended in
            // increasing order.
            while(timestamps.isNotEmpty()){
                val first = timestamps.first
                if (first < earliest){
                    timestamps.remove()
                } else {
                    break
                }
            }
        }
    }

    override fun process(): Any? {
        synchronized(this){
            // Keep only last 10 seconds of events
            val earliest = SystemClock.uptimeMillis()-10000
            while(timestamps.isNotEmpty()){
                val first = timestamps.first
                if (first < earliest){
                    timestamps.remove()
                } else {
                    break
                }
            }
            return timestamps.size
        }
    }
}
