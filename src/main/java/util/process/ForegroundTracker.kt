/*
 * Tracks whether the app has any started activity, reporting FOREGROUND or BACKGROUND transitions
 * and forwarding each lifecycle event to an optional listener. start registers the callbacks and
 * seeds the count from the process list, and stop unregisters them. start must come before stop,
 * and neither may be called twice in a row. The count and seedPending are state shared between
 * start and the started and stopped callbacks.
 */
package util.process

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle

class ForegroundTracker(
    private val activityListener: ((ActivityState) -> Unit)?,
    private val onStateChanged: (ForegroundState) -> Unit,
) : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    private var startedActivityCount: Int = 0
    // True while the seeded count may already stand for the next activity to be started.
    private var seedPending: Boolean = false

    fun stop() {
        val application = this.application ?: throw RuntimeException("Not started")
        application.unregisterActivityLifecycleCallbacks(this)
        this.application = null
    }

    fun start(application: Application) {
        if (this.application != null) throw RuntimeException("Already started")
        this.application = application

        application.registerActivityLifecycleCallbacks(this)

        // Taken from the count left before reseeding, so only a change against it is reported; on
        // a first start that count is zero.
        val initialState =
            if (startedActivityCount > 0) ForegroundState.FOREGROUND else ForegroundState.BACKGROUND

        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Seeds from the number of this package's process entries at foreground importance, which
        // counts processes, not activities.
        startedActivityCount = activityManager.runningAppProcesses.count {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                it.processName == application.packageName
        }
        seedPending = startedActivityCount > 0

        val newState =
            if (startedActivityCount > 0) ForegroundState.FOREGROUND else ForegroundState.BACKGROUND
        if (initialState != newState) {
            onStateChanged(newState)
        }
    }

    //region ActivityLifecycleCallbacks
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityListener?.invoke(ActivityState.CREATED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityListener?.invoke(ActivityState.DESTROYED)
    }

    override fun onActivityPaused(activity: Activity) {
        activityListener?.invoke(ActivityState.PAUSED)
    }

    override fun onActivityResumed(activity: Activity) {
        activityListener?.invoke(ActivityState.RESUMED)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityListener?.invoke(ActivityState.STARTED)

        if (startedActivityCount == 0) {
            onStateChanged(ForegroundState.FOREGROUND)
        }
        // Example: seeded to 1 with seedPending set, the first start neither reports nor
        // increments, leaving 1; the next stop brings it to 0 and reports BACKGROUND.
        if (seedPending) seedPending = false else startedActivityCount += 1
    }

    override fun onActivityStopped(activity: Activity) {
        activityListener?.invoke(ActivityState.STOPPED)

        startedActivityCount -= 1
        // Any stop clears seedPending, so every later start increments normally.
        seedPending = false
        if (startedActivityCount == 0) {
            onStateChanged(ForegroundState.BACKGROUND)
        }
    }
    //endregion
}
