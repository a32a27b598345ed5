// Stands in for the anti-fraud SDK's names of sensor stop reasons (util.devicestate.StopReasons), which are not in
// the tree.
package util.devicestate

object StopReasons {
    fun toName(reason: Int): String = reason.toString()
}
