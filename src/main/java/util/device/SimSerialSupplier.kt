/*
 * Returns the SIM serial number, or "unknown" when it is missing or the read throws. A Throwable
 * is reported to the owner as SIM_INFO_ERROR rather than propagated.
 */
package util.device

import util.control.ContextRepository
import util.protocol.ErrorCode
import util.shared.orDefault

internal class SimSerialSupplier(private val owner: DeviceInfoProvider) : () -> String {
    override operator fun invoke(): String {
        // Starts as "unknown" so that value is returned if the read throws.
        var sim = "unknown"
        try {
            sim = (owner.context() as ContextRepository).telephonyManager().simSerialNumber.orDefault("unknown")
        } catch (e: Throwable) {
            owner.reportError(e, ErrorCode.SIM_INFO_ERROR)
        }
        return sim
    }
}
