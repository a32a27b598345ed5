/*
 * Caches package-manager results in memory: the installed package list, per-package info,
 * installer names, app labels and this app's own package info. Labels are also saved to shared
 * preferences, keyed by each package's last update time. Each getter queries the package manager
 * on a miss and stores the result. preload() warms these caches on two background threads. reset()
 * clears every cache and sets resetRequested, which stops a running name preload before its
 * write-back.
 */
package util.hashcache

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.util.concurrent.atomic.AtomicBoolean
import util.control.LoggingState
import util.control.NamedThread
import util.control.SystemServices
import util.network.Loggable
import util.network.loge
import util.network.logw
import util.packages.PackageSnapshot
import util.shared.logMeasureInfo

/* Keeps fast preloaded cache for all the package manager queries. */
internal class InstalledAppsCache(
    private val contextRepository: SystemServices,
    private val appsPreferencesStore: AppsPreferencesStore,
) : PackageSnapshot, Loggable {

    override val isLoggingEnabled: Boolean
        get() = LoggingState.isEnabled

    /* Guards currentPackageInfo. */
    private val lock = Unit
    private val packageInfoByName = LinkedHashMap<String, PackageInfo>()
    private val installerByPackage = LinkedHashMap<String, String>()
    private val appNameRecords = LinkedHashMap<String, AppNameCacheRecord>()
    /**
     * Computed once on first use and reused for every package-manager query in this class.
     */
    private val flags by lazy(PackageFlagsProvider)

    private var currentPackageInfo: PackageInfo? = null

    /**
     * Null until the first getInstalledPackages() call and again after reset(); non-null means the
     * list is reused as is.
     */
    private var allPackages: List<PackageInfo>? = null
    /**
     * loadAppNameCache sets it true, and getAppName sets it false whenever it computes a fresh
     * label; false at the end of preloading means storage is stale.
     */
    private var namesLoaded = false

    /* Used to track whether resetting has happened in the meantime during
     * preloading. */
    private val resetRequested = AtomicBoolean(false)

    /**
     * Runs under the instance monitor, which reset() also holds, so concurrent first callers do a
     * single package-manager read and a reset cannot interleave with storing the result.
     */
    override fun getInstalledPackages(): List<PackageInfo> = synchronized(this) {
        val installedPackages = allPackages
        if (installedPackages != null) {
            return@synchronized installedPackages
        }

        val newInstalledPackages =
            logMeasureInfo(where = "readAllPackages()") {
                contextRepository.packageManager
                    .getInstalledPackages(flags)
                    .orEmpty()
            }

        allPackages = newInstalledPackages
        // Also seeds the per-package map, so getPackageInfo for any installed package is answered
        // without another query.
        synchronized(packageInfoByName) {
            newInstalledPackages.forEach { packageInfo ->
                packageInfoByName[packageInfo.packageName] = packageInfo
            }
        }

        return@synchronized newInstalledPackages
    }

    fun getApplicationInfo(packageName: String): ApplicationInfo? =
        getPackageInfo(packageName)?.applicationInfo

    /**
     * Example: installed {a, b} and packageNames [b, c] intersect to {b}, giving true; an empty
     * packageNames gives false.
     */
    fun containsAnyPackage(packageNames: List<String>): Boolean =
        getInstalledPackages()
            .map(PackageInfo::packageName)
            .intersect(packageNames)
            .any()

    /**
     * A stored label is used only while its lastUpdateTime matches the package's current one;
     * after an app update the label is loaded again. Unknown packages give null.
     */
    fun getAppName(packageName: String): String? =
        getPackageInfo(packageName)?.run {
            synchronized(appNameRecords) {
                val cachedName = appNameRecords[packageName]
                if (cachedName != null && cachedName.lastUpdateTime == lastUpdateTime) {
                    return@synchronized cachedName.appName
                }

                applicationInfo.loadLabel(contextRepository.packageManager)
                    .toString()
                    .also { label ->
                        appNameRecords[packageName] =
                            AppNameCacheRecord(this.packageName, lastUpdateTime, label)

                        // Marks the stored names as out of date so loadAppNameCache writes them
                        // back.
                        namesLoaded = false
                    }
            }
        }

    fun getInstalledApplicationInfos(): ArrayList<ApplicationInfo> =
        getInstalledPackages().mapTo(ArrayList(), PackageInfo::applicationInfo)

    /**
     * Runs under the lock monitor; if contextRepository.getPackageInfo throws, the exception
     * reaches the caller and the next call tries again.
     */
    fun getCurrentPackageInfo(): PackageInfo = synchronized(lock) {
        val packageInfo = currentPackageInfo
        if (packageInfo === null) {
            val installedPackageInfo = contextRepository.getPackageInfo(flags)
            // Only when there will be no exception
            currentPackageInfo = installedPackageInfo
            installedPackageInfo
        } else {
            packageInfo
        }
    }

    /**
     * Only non-null installers are cached, so a package with no recorded installer is queried
     * again on every call.
     */
    fun getInstallerPackage(packageName: String): String? =
        synchronized(installerByPackage) {
            val cachedInstaller = installerByPackage[packageName]
            if (cachedInstaller != null) {
                return@synchronized cachedInstaller
            }

            val installerPackageName = contextRepository.packageManager
                .getInstallerPackageName(packageName)
                ?.also { installerPackageName ->
                    installerByPackage[packageName] = installerPackageName
                }

            return@synchronized installerPackageName
        }

    /**
     * Misses are not cached: each call for a package that isn't installed queries again and logs a
     * warning.
     */
    fun getPackageInfo(packageName: String): PackageInfo? {
        synchronized(packageInfoByName) {
            val packageInfo = packageInfoByName[packageName]
            if (packageInfo != null) {
                return packageInfo
            }

            return queryPackageInfo(packageName)
                ?.also { foundPackageInfo ->
                    packageInfoByName[packageName] = foundPackageInfo
                }
        }
    }

    /**
     * Only NameNotFoundException is turned into null; any other exception propagates to the
     * caller.
     */
    private fun queryPackageInfo(packageName: String): PackageInfo? {
        return try {
            contextRepository.packageManager.getPackageInfo(packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            logw { "Package '$packageName' info cannot be retrieved" }
            return null
        }
    }

    /**
     * The two threads run independently; both reach getInstalledPackages, whose locking lets only
     * one of them read the list.
     */
    fun preload() {
        NamedThread(NamedThread.ThreadName.APP_INFO_LOAD) {
            logMeasureInfo("preload()") {
                getCurrentPackageInfo()
                getInstalledPackages().forEach { packageInfo ->
                    getInstallerPackage(packageInfo.packageName)
                }
            }
        }.start()

        NamedThread(NamedThread.ThreadName.APP_NAME_LOAD) {
            logMeasureInfo("preloadAppNames()") {
                loadAppNameCache()
            }
        }.start()
    }

    /**
     * Holds the same monitor as getInstalledPackages. resetRequested is set first, so a running
     * name preload stops at its next package.
     */
    @Synchronized
    fun reset() {
        resetRequested.set(true)
        synchronized(packageInfoByName) { packageInfoByName.clear() }
        synchronized(installerByPackage) { installerByPackage.clear() }
        synchronized(appNameRecords) { appNameRecords.clear() }
        synchronized(lock) { currentPackageInfo = null }
        allPackages = null
        namesLoaded = false
    }

    /**
     * Stored data is one record per line as package|lastUpdateTime|name. Lines that don't split
     * into exactly three fields are dropped, including labels that contain a pipe. A bad time is
     * logged and dropped. Example: "com.x|1700|X" gives the record (com.x, 1700, "X").
     */
    private fun loadAppNameCache() {
        val records =
            appsPreferencesStore.getPreferences().getString(APPS_CACHE, null)
                ?.run {
                    split("\n").mapNotNull { recordString ->
                        recordString.split("|")
                            .takeIf { values ->
                                values.size == 3
                            }?.let { (packageName, lastUpdateTime, appName) ->
                                try {
                                    AppNameCacheRecord(
                                        packageName, lastUpdateTime.toLong(), appName,
                                    )
                                } catch (e: NumberFormatException) {
                                    appsPreferencesStore.loge(e) { "Cannot parse data from: $recordString" }
                                    null
                                }
                            }
                    }
                } ?: emptyList()

        // Stored records replace any in-memory entry for the same package.
        synchronized(appNameRecords) {
            records.forEach { cachedRecord ->
                appNameRecords[cachedRecord.packageName] = cachedRecord
            }
        }
        // Set before the label pass, so only labels computed during that pass can turn it false.
        namesLoaded = true

        // Returning here also skips the write-back below.
        getInstalledPackages().forEach { packageInfo ->
            if (resetRequested.get()) {
                // Has been signaled to cease preloading
                return
            }

            getAppName(packageInfo.packageName)
        }

        if (!namesLoaded) {
            /* There were name changes during preloading. Dump the names to
             * storage if no resetting request arrived in the meantime. */

            val data =
                synchronized(appNameRecords) { appNameRecords.values.toList() }
                    .joinToString("\n") { record ->
                        with(record) {
                            "$packageName|$lastUpdateTime|$appName"
                        }
                    }

            // Writes the whole in-memory map, not just the changed labels.
            appsPreferencesStore.putString(APPS_CACHE, data)
            namesLoaded = true
        }
    }

    companion object {
        private const val APPS_CACHE = "P643R6vxE5YxBJh5"
    }

}
