/*
 * Runs one session from start to cleanup. When statusCode is positive it first sleeps the
 * scheduler's delay. RetryAction then obtains cookies using the token, reset, cancel and result
 * blocks; on success the cookies are stored, and sensor collectors are created, handed to the
 * caller through components and started. A loop then polls the repository every 100 ms for V1 and
 * V2 up requests and adds them to metricsCollector. It stops when isRunning becomes true or when
 * isCollecting triggers a ProtectedBlock call. The finally block saves any remaining session,
 * resets ProcessPoolTaskGuard and releases the session.
 */
package util.control

import android.util.Log
import kotlin.jvm.internal.Ref
import util.lifecycle.LifecycleComponent
import util.network.Loggable
import util.network.ProcessPoolTaskGuard
import util.network.RetryAction
import util.network.BelteTraErrorHandler
import util.network.UpRequestsPoolItem

/**
 * SDK task
 */
internal class RunSessionTask(
    private val instance: SessionManager,
    private val sdk: SecurityMonitor,
    private val components: Ref.ObjectRef<List<LifecycleComponent>?>
) : () -> Unit {

    override fun invoke() {
        with(instance) {
            // A positive statusCode is logged as a restart and delays the run by the scheduler's
            // delay for that code; zero or negative starts at once.
            if (statusCode > 0) {
                if (sdk.isMonitoringEnabled()) {
                    Log.d("pltm", "Restart")
                }
                Thread.sleep(sdk.scheduler.delayFor(statusCode))
            } else {
                if (sdk.isMonitoringEnabled()) {
                    Log.d("pltm", "Started")
                }
            }

            try {
            // A null result skips the collectors and the polling loop and goes straight to the
            // cleanup in finally.
            RetryAction(config.cookieStore, RetrieveTokenBlock(this), ResetStateBlock(this), CancelCondition(this),
                ResultConditionHolder.condition).execute()?.let {
                setCookies(it as util.cookie.Cookies)
                val created = sdk.createSensorCollectors(this)
                // Published before the collectors start, so SessionTask can still stop the created
                // ones if a start call or a later step throws.
                this@RunSessionTask.components.element = created
                created?.forEach {
                    it.start()
                }

                /* Queue pending up requests until the session is stopped or restarted */
                while (!isRunning) {
                    // When isCollecting is set, ProtectedBlock runs once, any failure is logged,
                    // and the loop ends, which leads to cleanup.
                    if (isCollecting) {
                        if (DebugMode.isEnabled()) {
                            val tag = util.network.TagHelper.tagFor(sdk)
                            "Restarting the SDK...".chunked(4000).forEach { chunk ->
                                Log.d(tag, chunk)
                            }
                        }
                        try {
                            ProtectedBlock(sdk, this).invoke()
                        } catch (e: Throwable) {
                            BelteTraErrorHandler.logError("Handling error", e)
                        }
                        break
                    }

                    // A heartbeat is taken only when its expiration has passed; it is then cleared
                    // from session and its value goes with the V1 poll, otherwise null is passed.
                    // For example, expiration 1000 checked at time 1500 is sent once, and the next
                    // pass finds no session.
                    var expiredHeartbeat = session
                    if (expiredHeartbeat != null && expiredHeartbeat.expiration <= System.currentTimeMillis()) {
                        session = null
                    } else {
                        expiredHeartbeat = null
                    }

                    repository.pollV1(expiredHeartbeat?.value)?.let {
                        if (DebugMode.isEnabled()) {
                            val tag = util.network.TagHelper.tagFor(sdk)
                            "Adding new V1 up request to pool:\n$it".chunked(4000).forEach { chunk ->
                                Log.d(tag, chunk)
                            }
                        }

                        // The expired heartbeat's timestamp travels with the V1 item; V2 items are
                        // always added with a null timestamp.
                        metricsCollector.add(UpRequestsPoolItem(ApiVersion.V1, it, expiredHeartbeat?.timestamp))
                    }

                    repository.pollV2()?.let {
                        if (DebugMode.isEnabled()) {
                            val tag = util.network.TagHelper.tagFor(sdk)
                            "Adding new V2 up request to pool:\n$it".chunked(4000).forEach { chunk ->
                                Log.d(tag, chunk)
                            }
                        }

                        metricsCollector.add(UpRequestsPoolItem(ApiVersion.V2, it, null))
                    }

                    // Limits polling to about ten passes per second; an interrupt throws
                    // InterruptedException out of the loop, through finally, to the caller.
                    Thread.sleep(100)
                }
            }
            } finally {
            // Runs on every exit, including exceptions: the inner session is saved only if one is
            // left, then the pool guard is reset and the session released.
            session?.session?.let {
                repository.sessionStore.save(it)
            }
            ProcessPoolTaskGuard.reset()
            /* Clean up */
            release()
            }
            // Reached only when nothing escapes the try, since the finally block catches nothing.
            if (sdk.isMonitoringEnabled()) {
                Log.d("pltm", "Stopped")
            }
        }
    }
}
