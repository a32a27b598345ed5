/*
 * A single shared handler that accepts a PermissionScope and does nothing with it.
 */
package util.network

import util.protocol.PermissionScope

internal class NoOpHandler private constructor() : Function1<PermissionScope, Unit> {

    override fun invoke(p1: PermissionScope) {
    }

    companion object {
        val instance: NoOpHandler = NoOpHandler()
    }
}
