/*
 * Converts the telephony manager's current network type code to a name through the owner.
 */
package util.device

internal class NetworkTypeSupplier(private val owner: TelephonyInfoCollector) : () -> Any {
    override operator fun invoke(): Any {
        return owner.networkTypeName(owner.context().telephonyManager().networkType)
    }
}
