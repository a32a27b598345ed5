/*
 * Initialises the session and runs RunSessionTask with an empty holder that it fills with the
 * components it starts. Any failure is logged, then the components placed in the holder, if any,
 * are stopped whether or not the run failed.
 */
package util.control

import kotlin.jvm.internal.Ref
import util.lifecycle.LifecycleComponent
import util.network.BelteTraErrorHandler

/**
 * Runs a session and stops the components it started.
 */
internal class SessionTask(private val sdk: SecurityMonitor, private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        instance.init()
        val components = Ref.ObjectRef<List<LifecycleComponent>?>()
        try {
            RunSessionTask(instance, sdk, components).invoke()
        } catch (e: Throwable) {
            BelteTraErrorHandler.logError("Handling error", e)
        }
        components.element?.forEach {
            it.stop()
        }
    }
}
