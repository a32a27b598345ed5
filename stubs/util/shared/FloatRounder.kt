// Stands in for the anti-fraud SDK's float rounding helpers (util.shared.FloatRounder, round, rounded), which are
// not in the tree: each hands back its argument.
package util.shared

object FloatRounder {
    fun round(value: Float): Float = value
}

fun Float.round(): Float = this

val Float.round: Float get() = this

fun Float.rounded(): Float = this
