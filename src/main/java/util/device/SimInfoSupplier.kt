/*
 * Lists SIM cards through the owner, using the multi-SIM reader when ApiLevels supports it. Any
 * Throwable is reported as SIM_INFO_ERROR and yields an empty list.
 */
package util.device

import util.protocol.ErrorCode
import util.shared.ApiLevels

internal class SimInfoSupplier(private val owner: TelephonyInfoCollector) : () -> List<Any?> {
    override operator fun invoke(): List<Any?> = try {
        if (ApiLevels.isMultiSimSupported()) owner.readSimCardsModern()
        else owner.readSimCardsOf()
    } catch (throwable: Throwable) {
        owner.reportError(throwable, ErrorCode.SIM_INFO_ERROR)
        emptyList()
    }
}
