/*
 * Forwards the permission scope unchanged to NetworkInfoCollector.collectBluetoothInfo, so the
 * call can be passed where a (PermissionScope) -> Unit is expected.
 */
package util.device

import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import util.shared.ApiLevels

internal class GsmCellInfoProvider(private val owner: TelephonyInfoCollector) : () -> CellInfo? {

    override fun invoke(): CellInfo? {
        if (ApiLevels.apiJ17()) {
            return owner.contextRepository()
                .telephonyManager()
                .allCellInfo
                ?.firstOrNull {
                    it != null && it is CellInfoGsm
                }
        }
        return null
    }
}
