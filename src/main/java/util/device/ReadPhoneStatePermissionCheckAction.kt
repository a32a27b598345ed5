/*
 * Passed where a permission-scope callback is expected; each call forwards the scope to
 * DeviceInfoProvider.applyPermissionScope.
 */
package util.device

import util.protocol.PermissionScope

internal class ReadPhoneStatePermissionCheckAction(private val receiver: DeviceInfoProvider) :
    (PermissionScope) -> Unit {
    override fun invoke(scope: PermissionScope) {
        receiver.applyPermissionScope(scope)
    }
}
