/*
 * When run with a non-null event, sends the owner a gesture record holding the current time and
 * the label.
 */
package util.input

import android.view.MotionEvent

internal class TouchEventLogger(
    private val event: MotionEvent?,
    private val owner: InteractionRecorder,
    private val label: String
) : () -> Unit {
    override fun invoke() {
        event?.let {
            val now = System.currentTimeMillis()
            owner.emit(InteractionRecorder.GestureRecord(now, label))
        }
    }
}
