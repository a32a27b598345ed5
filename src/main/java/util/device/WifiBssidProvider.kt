/*
 * Reads the BSSID of the current Wi-Fi connection for NetworkInfoCollector, returning "unknown"
 * when the connection info or BSSID is null, blank, or the fixed placeholder value.
 */
package util.device

private class WifiBssidProvider(
    private val owner: NetworkInfoCollector
) : () -> String {

    override fun invoke(): String {
        val t = owner
        val bssid = t.contextRepository()
            .wifiManager()
            .connectionInfo
            ?.bssid
        // Blank and placeholder BSSIDs are reported as unknown
        return if (bssid != null && !bssid.isBlank() && bssid != "02:00:00:00:00:00") {
            bssid
        } else {
            "unknown"
        }
    }
}
