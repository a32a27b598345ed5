// Stands in for the anti-fraud SDK's touch and key interaction collector (util.input.InteractionRecorder), which is
// not in the tree.
package util.input

import android.view.KeyEvent
import android.view.MotionEvent
import util.control.SdkComponents
import util.sensor2.AbstractCollector

abstract class InteractionRecorder(bridge: SdkComponents) :
    AbstractCollector<InteractionRecorder.InteractionData, Any>(bridge) {

    class InteractionData

    class GestureRecord(time: Long, label: String)

    fun emit(record: GestureRecord) {}

    fun onMotionEvent(event: MotionEvent) {}

    fun onKeyEvent(event: KeyEvent) {}

    fun isInteracting(): Boolean = false
}
