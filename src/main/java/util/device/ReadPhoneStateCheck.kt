/*
 * Function-value form of the TelephonyInfoCollector's checkPermission, taking the PermissionScope
 * to check.
 */
package util.device

import util.protocol.PermissionScope

internal class ReadPhoneStateCheck(private val owner: TelephonyInfoCollector) : (PermissionScope) -> Unit {
    override operator fun invoke(scope: PermissionScope) = owner.checkPermission(scope)
}
