// Stands in for the anti-fraud SDK's base of its composite collectors and their data (util.core.CollectorBase,
// BaseData), which are not in the tree.
package util.core

import util.control.SdkComponents
import util.protocol.DataStreamType

abstract class CollectorBase(bridge: SdkComponents) {
    abstract fun snapshot(): Any

    fun samples(): MutableList<Any> = mutableListOf()

    fun <R> collectFor(type: DataStreamType?, block: () -> R): R? = null

    open fun stop() {}
}

abstract class BaseData
