/*
 * Gathers a snapshot of the running app's own package (APK MD5, install and update times, debug
 * flag, process memory, package name, signer hashes, version code and name) and returns it as an
 * AppInfoData for Gson serialization under short keys. collect fetches the package info once
 * through measureBlock with PackageInfoLambda, then reads most fields from that object and the
 * rest from contextRepository. A failed debug-flag lookup becomes "unknown"; other failures
 * propagate to the caller.
 */
package util.device

import android.content.pm.Signature
import android.os.Debug
import android.os.Process
import android.util.Log
import com.google.gson.annotations.SerializedName
import util.control.LoggingState
import util.control.SdkComponents
import util.network.FileHasher
import util.network.Loggable
import util.shared.ApiLevels
import util.shared.measureBlock
import util.shared.toMd5String
import util.scan.AppScanTask

internal class AppInfoCollector(bridge: SdkComponents) : AppScanTask(bridge) {

    /**
     * collect builds this positionally, so its argument order must follow this declaration order
     * rather than the key numbering (q9 sits third).
     */
    data class AppInfoData(
        @SerializedName("q1")
        val appApkHash: String,
        @SerializedName("q2")
        val appInstallTime: Long,
        @SerializedName("q9")
        val appIsDebugBuild: String,
        @SerializedName("q3")
        val appLastUpdateTime: Long,
        @SerializedName("q4")
        val appMemoryUsage: Int,
        @SerializedName("q5")
        val appPackageName: String,
        @SerializedName("q6")
        val appSignaturesHashes: List<String>,
        @SerializedName("q7")
        val appVersionCode: Int,
        @SerializedName("q8")
        val appVersionName: String
    )

    override fun collect(): Any {
        /**
         * The !! means a null result from measureBlock throws out of collect before anything is
         * gathered.
         */
        val packageInfoCollector =
            measureBlock("getCurrentPackageInfo()", PackageInfoLambda(this))!!

        val apkHash: String = FileHasher.computeFileMd5(packageInfoCollector.applicationInfo.sourceDir)
        val installTime: Long = packageInfoCollector.firstInstallTime
        /**
         * BuildConfig is located by the context's package name, and getBoolean(null) only works on
         * a static field; a missing class, a missing field or a non-boolean field all land in the
         * catch and yield "unknown".
         */
        val isDebug: String = try {
            val buildConfigClass: Class<*> = contextRepository()
                .packageName()
                .let { className ->
                    Class.forName("${className}.BuildConfig")
                }
            buildConfigClass
                .getField("DEBUG")
                .getBoolean(null)
                .toString()
        } catch (throwable: Throwable) {
            if (LoggingState.isEnabled()) {
                val tag = this.tag
                "Cannot determine if application uses debug build.".chunked(4000).forEach {
                    Log.d(tag, it, throwable)
                }
            }
            "unknown"
        }
        val updateTime: Long = packageInfoCollector.lastUpdateTime
        /**
         * Only this process's pid is queried, so index 0 is its entry; totalPss is in kilobytes
         * and integer division gives whole megabytes, e.g. 150000 / 1024 = 146.
         */
        val processIds: IntArray = intArrayOf(Process.myPid())
        val memInfoArray: Array<Debug.MemoryInfo> = contextRepository()
            .activityManager()
            .getProcessMemoryInfo(processIds)
        val memoryUsage: Int = memInfoArray[0].totalPss / 1024
        val pkgName: String = packageInfoCollector.packageName
        /**
         * From API 28 the signers come from signingInfo; each signer's raw bytes are then hashed
         * to an MD5 string, keeping signer order.
         */
        val signatures: Array<out Signature> = if (ApiLevels.apiP28()) {
            packageInfoCollector.signingInfo.apkContentsSigners
        } else {
            packageInfoCollector.signatures
        }
        val signaturesHashes: List<String> = signatures.map {
            it.toByteArray().toMd5String()
        }
        val versionCode: Int = if (ApiLevels.apiP28()) {
            // toInt keeps only the low 32 bits of the long version code.
            packageInfoCollector.longVersionCode.toInt()
        } else {
            packageInfoCollector.versionCode
        }
        val versionName = packageInfoCollector.versionName

        return AppInfoData(
            apkHash,
            installTime,
            isDebug,
            updateTime,
            memoryUsage,
            pkgName,
            signaturesHashes,
            versionCode,
            versionName
        )
    }
}
