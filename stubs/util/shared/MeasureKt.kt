// Stands in for the anti-fraud SDK's timing helper logMeasureInfo (util.shared), which is not in the tree: it runs
// the block.
package util.shared

import util.network.Loggable

fun <T> Loggable.logMeasureInfo(where: String, block: () -> T): T = block()
