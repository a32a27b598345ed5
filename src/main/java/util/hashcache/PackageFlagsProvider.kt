/*
 * Builds the flag mask for package queries. It includes signing info, using the newer flag on Pie
 * and later and the older signatures flag before, plus permissions, activities, services and
 * receivers.
 */
package util.hashcache

import android.content.pm.PackageManager
import util.shared.isAtLeastPie

internal object PackageFlagsProvider : () -> Int {

    override fun invoke(): Int {
        val flag0x08000000 = if (isAtLeastPie()) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            PackageManager.GET_SIGNATURES
        }

        return flag0x08000000 or
                PackageManager.GET_PERMISSIONS or
                PackageManager.GET_ACTIVITIES or
                PackageManager.GET_SERVICES or
                PackageManager.GET_RECEIVERS
    }

}
