/*
 * Gathers five independent root indicators and returns them as booleans in RootDetectorData.
 * collect checks the build tags for test-keys and asks the installed-apps cache whether any listed
 * superuser package is present. It then probes a fixed list of su-related paths for existence,
 * checks whether any listed system directory is writable, and finally runs each which candidate
 * through isSuAvailableVia. The four lists are fixed per instance, and only collect reads them.
 */
package util.device

import android.os.Build
import android.util.Log
import com.google.gson.annotations.SerializedName
import java.io.File
import util.control.SdkComponents
import util.hashcache.InstalledAppsCache
import util.scan.AppScanTask

class RootDetector(bridge: SdkComponents) : AppScanTask(bridge) {
    private val superuserPackages = listOf(
        "com.noshufou.android.su",
        "com.thirdparty.superuser",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.zachspong.temprootremovejb",
        "com.ramdroid.appquarantine",
        "com.topjohnwu.magisk"
    )

    private val suBinaryPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/su",
        "/system/bin/.ext/.su",
        "/system/xbin/mu",
        "/system/usr/we-need-root/su-backup",
        "/system/app/Superuser.apk",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/sudo/busybox"
    )

    private val writableDirs = listOf(
        "/data",
        "/system",
        "/system/bin",
        "/system/sbin",
        "/system/xbin",
        "/vendor/bin",
        "/sys",
        "/sbin",
        "/etc",
        "/proc",
        "/dev",
        "/"
    )

    private val whichBinaries = listOf(
        "/system/xbin/which",
        "/system/bin/which",
        "which"
    )

    // Runs "<program> su"; any output line means su was found.
    private fun isSuAvailableVia(program: String): Boolean {
        // Declared outside the try so that the catch block can destroy a process that had already
        // started when the failure happened.
        var process: Process? = null
        try {
            // If the program cannot be started, for example because a which binary is absent, the
            // call throws here and the catch returns false.
            val started = Runtime.getRuntime().exec(arrayOf(program, "su"))
            process = started
            // Only the first line of standard output is read; any line at all counts as found, and
            // use closes the reader even if reading throws.
            val found = started.inputStream.bufferedReader().use {
                it.readLine() != null
            }
            started.destroy()
            return found
        } catch (e: Throwable) {
            try {
                // The message is split into pieces of at most 4,000 characters and logged with one
                // Log.w call per piece, keeping each entry within logcat's per-entry length.
                if (isLoggingEnabled) {
                    ("Cannot run $program.").chunked(4_000).forEach {
                        Log.w(tag, it)
                    }
                }
            } finally {
                process?.destroy()
            }
            return false
        }
    }

    override fun collect(): RootDetectorData {
        // Build.TAGS can be null, and the guard makes a null or blank value count as false; for
        // example, "release-keys" gives false and "dev,test-keys" gives true.
        val testKeysBuild = with(Build.TAGS) {
            isNullOrBlank().not() && contains("test-keys")
        }
        val suPackageInstalled = (sdkComponents.requestManager.packageSnapshot as InstalledAppsCache).containsAnyPackage(
            superuserPackages
        )
        // Each any stops at the first hit, so no further paths are probed once one exists or is
        // writable.
        val suBinaryExists = suBinaryPaths.any { File(it).exists() }
        val writablePathExists = writableDirs.any { File(it).canWrite() }
        // Candidates are tried in list order, each in a new process, stopping after the first one
        // that prints a line; the bare "which" depends on the process search path.
        val whichSuccessful = whichBinaries.any { isSuAvailableVia(it) }
        return RootDetectorData(
            testKeysBuild = testKeysBuild,
            suPackageInstalled = suPackageInstalled,
            suBinaryExists = suBinaryExists,
            writablePathExists = writablePathExists,
            whichSuccessful = whichSuccessful
        )
    }

    class RootDetectorData(
        @SerializedName("v1")
        private val testKeysBuild: Boolean,
        @SerializedName("v2")
        private val suPackageInstalled: Boolean,
        @SerializedName("v3")
        private val suBinaryExists: Boolean,
        @SerializedName("v4")
        private val writablePathExists: Boolean,
        @SerializedName("v5")
        private val whichSuccessful: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RootDetectorData) return false

            if (testKeysBuild != other.testKeysBuild) return false
            if (suPackageInstalled != other.suPackageInstalled) return false
            if (suBinaryExists != other.suBinaryExists) return false
            if (writablePathExists != other.writablePathExists) return false
            if (whichSuccessful != other.whichSuccessful) return false

            return true
        }

        /**
         * With all five flags true this yields 1, 32, 993, 30784, then 954305; it covers exactly
         * the fields that equals compares.
         */
        override fun hashCode(): Int {
            var result: Int = if (testKeysBuild) 1 else 0
            result = 31 * result + (if (suPackageInstalled) 1 else 0)
            result = 31 * result + (if (suBinaryExists) 1 else 0)
            result = 31 * result + (if (writablePathExists) 1 else 0)
            result = 31 * result + (if (whichSuccessful) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "RootDetectorData(" +
                    "test1=$testKeysBuild, " +
                    "test2=$suPackageInstalled, " +
                    "test3=$suBinaryExists, " +
                    "test4=$writablePathExists, " +
                    "test5=$whichSuccessful" +
                    ")"
        }
    }
}
