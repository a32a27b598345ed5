// Stands in for the anti-fraud SDK's base of its state-change collectors (util.base.StateCollector), which is not in
// the tree.
package util.base

import util.control.ContextRepository
import util.control.SdkComponents
import util.network.ActionHost
import util.protocol.PermissionScope

abstract class StateCollector<S, M>(val bridge: SdkComponents) {
    abstract fun collectState(): S

    abstract fun isSameState(first: S, second: S): Boolean

    abstract fun createMessage(): M

    abstract fun initialize(vararg args: Any?)

    fun recordedStates(): List<S> = emptyList()

    fun permissionChecker(): ActionHost = bridge.sessionStore

    fun contextRepository(): ContextRepository = bridge.eventSender

    fun handlePermissionCheck(scope: PermissionScope) {}
}
