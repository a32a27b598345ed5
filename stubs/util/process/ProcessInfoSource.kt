// Stands in for the anti-fraud SDK's running-process source (util.process.ProcessInfoSource), which is not in the
// tree.
package util.process

import android.app.ActivityManager
import util.control.SystemServices

class ProcessInfoSource(contextRepository: SystemServices) {
    fun getRunningProcesses(): List<ActivityManager.RunningAppProcessInfo> = emptyList()
}

enum class ActivityState { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

enum class ForegroundState { FOREGROUND, BACKGROUND }
