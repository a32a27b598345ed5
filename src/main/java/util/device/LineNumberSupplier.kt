/*
 * Returns the telephony line-one number from the owner's context, with orDefault supplying
 * "unknown".
 */
package util.device

import util.control.ContextRepository
import util.shared.orDefault

internal class LineNumberSupplier(private val owner: DeviceInfoProvider) : () -> String {
    override operator fun invoke() =
        (owner.context() as ContextRepository).telephonyManager().line1Number.orDefault("unknown")
}
