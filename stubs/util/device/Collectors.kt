// Stands in for the anti-fraud SDK's network and telephony collectors (util.device.NetworkInfoCollector,
// TelephonyInfoCollector), which are not in the tree; only the members their helper lambdas call.
package util.device

import java.net.InetAddress
import util.control.SdkComponents
import util.protocol.PermissionScope
import util.scan.AppScanTask

abstract class NetworkInfoCollector(bridge: SdkComponents) : AppScanTask(bridge) {
    class NetInterface(name: String, ipv4Address: String, ipv6Address: String, macAddress: String)

    fun collectBluetoothInfo(scope: PermissionScope) {}

    fun getWlanMacAddress(): Any? = null

    fun List<InetAddress>.firstIpv6Address(): String = "unknown"
}

fun ByteArray?.getMacAddressString(): String = "unknown"

abstract class TelephonyInfoCollector(bridge: SdkComponents) : AppScanTask(bridge) {
    fun networkTypeName(networkType: Int): Any = networkType

    fun collectWithScope(scope: PermissionScope) {}

    fun readSimCardsModern(): List<Any?> = emptyList()

    fun readSimCardsOf(): List<Any?> = emptyList()
}

class PackageInfoLambda(owner: AppScanTask) : () -> android.content.pm.PackageInfo {
    override fun invoke() = android.content.pm.PackageInfo()
}
