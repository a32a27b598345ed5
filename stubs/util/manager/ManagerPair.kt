// Stands in for the anti-fraud SDK's holder of its package and hash caches (util.manager.ManagerPair), which is not
// in the tree.
package util.manager

import util.hashcache.AppHashCache
import util.hashcache.InstalledAppsCache

abstract class ManagerPair {
    abstract val packageSnapshot: Any

    abstract fun appsCache(): Any

    abstract fun packageServices(): ManagerPair

    abstract fun caches(): ManagerPair

    abstract fun installedPackages(): Any

    abstract fun packageInfoProvider(): Any

    internal abstract fun installedApps(): InstalledAppsCache

    abstract fun appHashes(): AppHashCache
}
