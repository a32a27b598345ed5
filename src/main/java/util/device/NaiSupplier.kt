/*
 * Reads the telephony NAI only when ApiLevels allows it; otherwise, or when it is null, returns
 * "unknown".
 */
package util.device

import util.shared.ApiLevels

internal class NaiSupplier(private val owner: TelephonyInfoCollector) : () -> String {
    override operator fun invoke(): String =
        if (ApiLevels.isNaiSupported()) owner.context().telephonyManager().nai ?: "unknown" else "unknown"
}
