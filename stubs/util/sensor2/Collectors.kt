// Stands in for the anti-fraud SDK's collector bases (util.sensor2: AbstractCollector, SensorListenerCollector,
// ActivatableCollector, Controllable), which are not in the tree; only the members their subclasses use.
package util.sensor2

import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.view.KeyEvent
import android.view.MotionEvent
import util.control.ContextRepository
import util.control.SdkComponents
import util.manager.ManagerPair

/** The samples of one collection window, with the window's start and end. */
class SampleWindow<I>(val startTime: Long, val endTime: Long, items: List<I>) : List<I> by items {
    val sensorSamplingStartTime: Long get() = startTime
    val sensorSamplingEndTime: Long get() = endTime
}

abstract class AbstractCollector<D, I>(val bridge: SdkComponents) {
    open fun start() {}

    open fun stop() {}

    fun finish() {}

    fun result(): Pair<Any?, Any?> = Pair(null, null)

    fun collectResult(): Pair<D?, List<Any>?> = Pair(null, null)

    fun addSample(sample: I) {}

    fun components(): ManagerPair = bridge.requestManager

    fun <R> withSamples(block: SampleWindow<I>.(SampleWindow<I>) -> R): R =
        SampleWindow<I>(0, 0, emptyList()).let { block(it, it) }

    fun <R> withDataItems(block: SampleWindow<I>.() -> R): R = block(SampleWindow(0, 0, emptyList()))
}

abstract class SensorListenerCollector<D, I>(bridge: SdkComponents) : AbstractCollector<D, I>(bridge) {
    val sensorManager: SensorManager get() = bridge.eventSender.sensorManager

    abstract val sensorType: Int

    abstract fun extractSample(event: SensorEvent): Any?

    open fun buildData(): Any? = null
    open fun getData(): Any? = null
    open fun createData(): Any? = null
    open fun buildDataItems(): Any? = null
    open fun collectData(): Any? = null

    open fun getExpectedArgCount(): Int = 0
    open fun acceptsArgs(vararg args: Any?): Boolean = false
    open fun validateArgs(vararg args: Any): Boolean = false
    open fun startSensor(vararg args: Any): Boolean = false
    open fun doStart(vararg args: Any): Boolean = false

    fun start(initialSequence: Int) {}

    fun startCollection(): Boolean = false

    open fun pause() {}

    open fun resume() {}
}

abstract class ActivatableCollector<I, D>(bridge: SdkComponents) : AbstractCollector<D, I>(bridge) {
    val mBridge: ContextRepository get() = bridge.eventSender

    open fun activate() {}

    open fun deactivate() {}

    open fun reset() {}

    fun prepareQuery() {}

    open fun buildDataItems(): D? = null

    open fun createData(): D? = null

    abstract fun onMotionEvent(event: MotionEvent)

    abstract fun onKeyEvent(event: KeyEvent)

    fun runIfActive(block: () -> Unit) {}

    fun runIfActive(owner: Any, block: () -> Unit) {}
}

interface Controllable {
    fun configure(vararg args: Any?)

    fun forwardTouch(event: MotionEvent)

    fun forwardKey(event: KeyEvent)

    fun isInteracting(): Boolean

    fun reset()
}
