// Stands in for the anti-fraud SDK's base of its processing sensor tasks (util.sensing.SensorTask), which is not in
// the tree.
package util.sensing

import util.control.SdkComponents

abstract class SensorTask(bridge: SdkComponents) {
    abstract fun process(): Any?
}
