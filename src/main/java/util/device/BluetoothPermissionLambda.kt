/*
 * Wraps NetworkInfoCollector.collectBluetoothInfo as a (PermissionScope) -> Unit, passing the
 * scope straight through.
 */
package util.device

import util.protocol.PermissionScope

private class BluetoothPermissionLambda(private val owner: NetworkInfoCollector) :
    (PermissionScope) -> Unit {

    override fun invoke(scope: PermissionScope) {
        val t = owner
        t.collectBluetoothInfo(scope)
    }
}
