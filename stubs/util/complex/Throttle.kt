// Stands in for the anti-fraud SDK's sample-rate throttle (util.complex.Throttle), which is not in the tree.
package util.complex

class Throttle(intervalMillis: Int) {
    fun accept(timeMillis: Long): Boolean = false
}
