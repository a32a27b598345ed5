/*
 * Repeats the base thread's run on a NETWORKING-named thread until requestStop is called; the
 * volatile flag is checked only between passes, so the current pass finishes first.
 */
package util.control

import util.control.NamedThread.ThreadName

/**
 * Thread which can be stopped.
 */
class StoppableThread(runnable: () -> Unit) : NamedThread(ThreadName.NETWORKING, runnable) {

    @Volatile
    private var stopRequested = false

    fun requestStop() {
        stopRequested = true
    }

    override fun run() {
        while (!stopRequested) {
            super.run()
        }
    }
}
