/*
 * Passed where a permission-scope callback is expected; each call forwards the scope to
 * NetworkInfoCollector.applyPermissionScope.
 */
package util.device

import util.protocol.PermissionScope

internal class AllPermissionsCheckAction(private val receiver: NetworkInfoCollector) :
    (PermissionScope) -> Unit {
    override fun invoke(scope: PermissionScope) {
        receiver.applyPermissionScope(scope)
    }
}
