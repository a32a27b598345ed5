/*
 * Exposes the DeviceInfoProvider's checkPermission as a function value taking a PermissionScope.
 */
package util.device

import util.protocol.PermissionScope

internal class DeviceInfoReadPhoneStateCheck(private val owner: DeviceInfoProvider) :
    (PermissionScope) -> Unit {
    override operator fun invoke(scope: PermissionScope) = owner.checkPermission(scope)
}
