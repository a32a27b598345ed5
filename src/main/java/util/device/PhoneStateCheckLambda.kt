/*
 * Function object that forwards each PermissionScope it receives to the owner's collectWithScope.
 */
package util.device

import util.protocol.PermissionScope

internal class PhoneStateCheckLambda(private val owner: TelephonyInfoCollector) :
    (PermissionScope) -> Unit {
    override fun invoke(scope: PermissionScope) {
        owner.collectWithScope(scope)
    }

}
