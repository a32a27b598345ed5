/*
 * Lets the NetworkInfoCollector's checkPermission be passed as a PermissionScope callback.
 */
package util.device

import util.protocol.PermissionScope

internal class NetworkStateCheck(private val owner: NetworkInfoCollector) : (PermissionScope) -> Unit {
    override operator fun invoke(scope: PermissionScope) = owner.checkPermission(scope)
}
