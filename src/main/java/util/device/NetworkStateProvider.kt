/*
 * Exposes the owner's WLAN MAC address lookup as a no-argument function.
 */
package util.device

internal class NetworkStateProvider(private val owner: NetworkInfoCollector) :
        () -> Any? {
    override operator fun invoke(): Any? =
            owner.getWlanMacAddress()
}
