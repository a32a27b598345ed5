// Stands in for the anti-fraud SDK's installed-package snapshot (util.packages.PackageSnapshot), which is not in the
// tree.
package util.packages

import android.content.pm.PackageInfo

interface PackageSnapshot {
    fun getInstalledPackages(): List<PackageInfo>
}
