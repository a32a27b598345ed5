// Stands in for the anti-fraud SDK's motion-action names and proximity coverage check (util.hashcache), which are
// not in the tree.
package util.hashcache

object MotionActionNames {
    fun motionActionToString(action: Int): String = action.toString()
}

class CoverageChecker(maximumRange: Float) {
    fun covers(value: Float): Boolean = false
}
