package util.device

import util.protocol.PermissionScope

private class BluetoothConnectPermissionLambda(
    private val owner: NetworkInfoCollector
) : (PermissionScope) -> Unit {

    /**
     * Collects Bluetooth info on the owner once permission is granted.
     */
    override fun invoke(scope: PermissionScope) {
        val t = owner
        t.collectBluetoothInfo(scope)
    }
}
