/*
 * Computes and caches MD5 hashes of installed APK files, package signatures and the current
 * wallpaper bitmap. APK hashes sit in a map keyed by source path and are reused while the
 * package's lastUpdateTime is unchanged. They are persisted to ApkHashesPreferences as
 * newline-separated entries. startLoading warms the caches on background threads, each holding the
 * monitor of the map or lock it fills. reset sets a cancellation flag that those loops check and
 * empties every cache, and clearCache also deletes the persisted entries.
 */
package util.hashcache

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import util.shared.measureBlock
import util.shared.toMd5String
import util.network.BelteTraErrorHandler as ErrorHandler
import util.network.FileHasher
import util.network.Loggable
import util.network.ActionHost
import util.network.PermissionChecker
import util.network.withReadExternalStoragePermissionCheck
import util.control.LoggingState
import util.control.NamedThread
import util.control.SystemServices
import util.u00.PackageInfoProvider
import util.packages.PackageSnapshot

class AppHashCache(
    private val contextRepository: SystemServices,
    private val appsCache: PackageSnapshot,
    private val hashesPreferences: ApkHashesPreferences,
    permissionChecker: PermissionChecker
) : PackageInfoProvider, Loggable {

    /**
     * One cached APK hash; the stored lastUpdateTime decides whether the MD5 still describes the
     * file at apkPath.
     */
    class ApkHashEntry(
        val apkPath: String,
        private val lastUpdateTime: Long,
        val hash: String
    ) {

        companion object : Loggable {

            override val isLoggingEnabled: Boolean
                get() = LoggingState.isEnabled

            /**
             * Reads and hashes the whole APK file, which is the costly step that the cache exists
             * to skip.
             */
            fun create(packageInfo: PackageInfo): ApkHashEntry = ApkHashEntry(
                packageInfo.applicationInfo.sourceDir,
                packageInfo.lastUpdateTime,
                FileHasher.computeFileMd5(packageInfo.applicationInfo.sourceDir)
            )
        }

        /**
         * Only the update time is compared, because the caller has already matched the path
         * through the map key.
         */
        fun isUpToDate(packageInfo: PackageInfo) =
            lastUpdateTime == packageInfo.lastUpdateTime

        /**
         * Equality and hashCode cover all three fields, so entries for the same path with
         * different times or hashes are distinct.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApkHashEntry) return false

            if (apkPath != other.apkPath) return false
            if (lastUpdateTime != other.lastUpdateTime) return false
            if (hash != other.hash) return false

            return true
        }

        override fun hashCode(): Int {
            var result = apkPath.hashCode()
            result = 31 * result + lastUpdateTime.hashCode()
            result = 31 * result + hash.hashCode()
            return result
        }

        // Stored form in the preferences: path|lastUpdateTime|hash
        override fun toString() = "$apkPath|$lastUpdateTime|$hash"
    }

    override val isLoggingEnabled: Boolean
        get() = LoggingState.isEnabled

    /**
     * False while apkCache may hold entries not yet written to preferences; only the APK preload
     * thread writes them out and sets it back to true.
     */
    private var apkHashesSaved = false

    private var wallpaperHash: String? = null

    private val permissionChecker: ActionHost = permissionChecker

    /**
     * Set by reset and checked between packages by both preload loops so that they stop early.
     */
    private val cancelled = AtomicBoolean(false)

    private val apkCache = mutableMapOf<String, ApkHashEntry>()
    private val signatureHashes = mutableMapOf<String, String>()
    /**
     * Unit is a single shared object, so this monitor is the same one that any other code
     * synchronizing on Unit uses.
     */
    private val lock = Unit

    /**
     * Yields the literal "unknown" when there is no drawable, when it is not a BitmapDrawable, or
     * when compressing throws (after logging).
     */
    @SuppressLint("MissingPermission")
    private fun computeWallpaperHash() =
        contextRepository.wallpaperManager
            .drawable
            ?.let { it as? BitmapDrawable }
            ?.bitmap
            ?.runCatching {
                // The JPEG-encoded bytes at quality 50 are hashed, not the raw pixels, so the
                // value depends on that encoder's output.
                ByteArrayOutputStream()
                    .apply { compress(Bitmap.CompressFormat.JPEG, 50, this) }
                    .toByteArray()
                    .toMd5String()
            }
            ?.getOrElse { e ->
                if (isLoggingEnabled) {
                    "Cannot create wallpaper hash.".chunked(4000).forEach {
                        Log.e(
                            tag,
                            it,
                            e
                        )
                    }
                }

                "unknown"
            }
            ?: "unknown"

    /**
     * On a miss or a stale entry, the file is rehashed and the entry is stored. The entry is only
     * marked unsaved here; persisting happens in the APK preload thread.
     */
    fun getApkHash(packageInfo: PackageInfo) = synchronized(apkCache) {
        val apkHash =
            apkCache[packageInfo.applicationInfo.sourceDir]?.takeIf { it.isUpToDate(packageInfo) }
                ?: ApkHashEntry.create(packageInfo).apply {
                    apkCache[packageInfo.applicationInfo.sourceDir] = this

                    @Suppress("UNUSED_VALUE")
                    apkHashesSaved = false
                }

        return@synchronized apkHash.hash
    }

    /**
     * Keyed by the signature's char string and hashed from its bytes, so a repeated signature
     * costs one map lookup.
     */
    fun getSignatureHash(signature: Signature): String = synchronized(signatureHashes) {
        return signatureHashes[signature.toCharsString()] ?: signature.toByteArray()
            .toMd5String()
            .also { signatureHashes[signature.toCharsString()] = it }
    }

    /**
     * The first result is kept, including "unknown", so a failed attempt is not retried until
     * reset clears it.
     */
    fun getWallpaperHash(): String = synchronized(lock) {
        wallpaperHash ?: computeWallpaperHash()
            .also { wallpaperHash = it }
    }

    /**
     * Empties memory first, then deletes the stored entries; marking them saved afterwards means
     * nothing is left pending to write.
     */
    fun clearCache() {
        reset()

        hashesPreferences.getPreferences().edit()
            .apply {
                remove("APK_HASHES")
                // commit writes synchronously, so the key is gone from storage before this method
                // returns.
                commit()
            }

        apkHashesSaved = true
    }

    /**
     * Starts three independent threads; each catches its own failure and passes it to the error
     * handler, so one failing does not stop the others.
     */
    fun startLoading() {
        NamedThread(NamedThread.ThreadName.WALLPAPER_HASHES_LOAD) {
            runCatching {
                // getWallpaperHash takes the same lock again, which works because JVM monitors are
                // reentrant. The hash is only computed when storage permission is granted.
                synchronized(lock) {
                    permissionChecker.withReadExternalStoragePermissionCheck(
                        Unit,
                        {
                            measureBlock("preloadWallpaperHash()") {
                                getWallpaperHash()
                            }
                        },
                        {
                            if (isLoggingEnabled) {
                                "Preloading of wallpaper hash was skipped since READ_EXTERNAL_STORAGE permission is missing".chunked(
                                    4000
                                ).forEach {
                                    Log.i(tag, it)
                                }
                            }
                        }
                    )
                }
            }
                .onFailure { ErrorHandler.logError("Handling error", it) }
        }
            .start()

        NamedThread(NamedThread.ThreadName.SIGNATURE_HASHES_LOAD) {
            runCatching {
                // This thread holds the signatureHashes monitor while it calls getApkHash for each
                // installed package. getSignatureHash callers therefore wait until the loop ends
                // or is cancelled.
                synchronized(signatureHashes) {
                    measureBlock("preloadSignatureHashes()") {
                        for (packageInfo in appsCache.getInstalledPackages()) {
                            if (cancelled.get()) break

                            getApkHash(packageInfo)
                        }
                    }
                }
            }
                .onFailure { ErrorHandler.logError("Handling error", it) }
        }
            .start()

        NamedThread(NamedThread.ThreadName.APK_HASHES_LOAD) {
            runCatching {
                // apkCache stays locked for the whole load, hash and save sequence. getApkHash
                // callers on other threads block until it finishes.
                synchronized(apkCache) {
                    measureBlock("preloadApkCache()") {
                        measureBlock("preloadApkCacheFromPreferences()") {
                            // Memory is replaced by the stored entries. A stored line such as
                            // "/a/base.apk|42|h" becomes an entry with path /a/base.apk, time 42
                            // and hash h.
                            apkCache.clear()
                            hashesPreferences.getPreferences().getString("APK_HASHES", null)
                                ?.split("\n")
                                ?.mapNotNull {
                                    val data = it.split("|")
                                    // Lines that do not split into exactly three parts are
                                    // dropped. This includes an empty string and a path that
                                    // itself contains "|".
                                    if (data.size == 3) {
                                        try {
                                            ApkHashEntry(data[0], data[1].toLong(), data[2])
                                        } catch (e: NumberFormatException) {
                                            if (LoggingState.isEnabled) {
                                                "Cannot parse data from: $it".chunked(4000).forEach { chunk ->
                                                    Log.e(ApkHashEntry.tag, chunk, e)
                                                }
                                            }

                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }?.forEach { apkCache[it.apkPath] = it }

                            apkHashesSaved = true
                        }

                        // Packages are hashed in parallel as coroutines on the repository's
                        // context. runBlocking returns only after every started job completes.
                        runBlocking<Unit>(contextRepository.coroutineContext) {
                            // The coroutines may run on other threads that do not hold the
                            // apkCache monitor, so their map writes are serialized on this local
                            // lock.
                            val jobLock = Any()
                            appsCache.getInstalledPackages()
                                .map {
                                    // Cancellation stops new jobs from being launched, but jobs
                                    // already started still finish before runBlocking returns.
                                    if (cancelled.get()) return@runBlocking

                                    async {
                                        var apkHash = synchronized(jobLock) { apkCache[it.applicationInfo.sourceDir] }
                                        if (apkHash == null || !apkHash.isUpToDate(it)) {
                                            val entry = ApkHashEntry.create(it)
                                            apkHash = entry
                                            synchronized(jobLock) {
                                                apkCache[it.applicationInfo.sourceDir] = entry

                                                @Suppress("UNUSED_VALUE")
                                                apkHashesSaved = false
                                            }
                                        }

                                        apkHash
                                    }
                                }
                                .awaitAll()
                        }

                        // Writes all entries only when something was added or rehashed since the
                        // last load or save; each entry serializes through toString.
                        if (!apkHashesSaved) {
                            measureBlock("saveApkHashesToPreferences()") {
                                hashesPreferences.putString(
                                    "APK_HASHES",
                                    apkCache.values.joinToString("\n")
                                )
                                apkHashesSaved = true
                            }
                        }
                    }
                }
            }
                .onFailure { ErrorHandler.logError("Handling error", it) }
        }
            .start()
    }

    /**
     * Setting cancelled first lets running preload loops stop at their next check. Clearing the
     * maps waits for their monitors.
     */
    fun reset() {
        cancelled.set(true)

        synchronized(apkCache) {
            apkCache.clear()
            apkHashesSaved = false
        }

        synchronized(signatureHashes) {
            signatureHashes.clear()
        }

        // The next getWallpaperHash call recomputes the hash.
        wallpaperHash = null
    }

}
