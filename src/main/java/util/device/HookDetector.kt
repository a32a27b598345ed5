/*
 * Runs three independent checks for hooking frameworks and returns them as HookDetectorData. The
 * checks are whether a listed package is in the installed-apps cache, whether the current call
 * stack holds a listed hook frame or a second ZygoteInit frame, and whether this process's memory
 * map names a listed library. The cache check and the memory-map check catch any Throwable. They
 * log it when logging is enabled, report it with an error code and yield false, so one failing
 * check does not stop the others.
 */
package util.device

import android.os.Process
import android.util.Log
import com.google.gson.annotations.SerializedName
import java.io.BufferedReader
import java.io.FileReader
import util.control.LoggingState
import util.control.SdkComponents
import util.hashcache.InstalledAppsCache
import util.network.Loggable
import util.protocol.ErrorCode
import util.scan.AppScanTask

class HookDetector(bridge: SdkComponents) : AppScanTask(bridge) {

    /**
     * Package names looked up in the installed-apps cache.
     */
    private val hookAppPackages: List<String> =
        listOf("com.saurik.substrate", "de.robv.android.xposed.installer")

    /**
     * Class and method name pairs; a stack frame matches only when both names equal one pair.
     */
    private val suspiciousHooks: List<Pair<String, String>> =
        listOf(
            "com.saurik.substrate.MS\$2" to "invoked",
            "de.robv.android.xposed.XposedBridge" to "main",
            "de.robv.android.xposed.XposedBridge" to "handleHookedMethod"
        )

    /**
     * Substrings searched for in each library entry taken from the memory map.
     */
    private val suspiciousLibraries: List<String> =
        listOf("com.saurik.substrate", "XposedBridge.jar")

    private fun isHookAppInstalled(): Boolean =
        try {
            val appsCache = sdk().getRequestManager().appsCache() as InstalledAppsCache
            appsCache.containsAnyPackage(hookAppPackages)
        } catch (exception: Throwable) {
            if (LoggingState.isEnabled())
                Log.e(tag, "Error while looking for a hook app.", exception)
            reportError(exception, ErrorCode.UNEXPECTED)
            false
        }

    override fun collect(): Any {
        val isHookAppInstalled: Boolean = isHookAppInstalled()
        val isStackTraceSuspicious =
            run {
                // A second ZygoteInit frame in the current stack counts as suspicious.
                var zygoteInitCount = 0
                // Because && short-circuits, the counter is incremented only for ZygoteInit
                // frames. The first such frame gives 1, which is no match, and the second gives 2,
                // which matches. A null stackTrace gives -1 and so false.
                val position: Int = Exception().stackTrace?.indexOfFirst {
                    it != null &&
                            ((it.className == "com.android.internal.os.ZygoteInit" && ++zygoteInitCount > 1) ||
                                    suspiciousHooks.any { pair ->
                                        it.className == pair.first && it.methodName == pair.second
                                    })
                } ?: -1
                position != -1
            }

        val isSuspiciousSharedObjectInMemory =
            try {
                // Reads this process's own memory map; each line passes through NativeLibFilter
                // and then ProcessNameExtractor before the substring test.
                val reader = BufferedReader(FileReader("/proc/${Process.myPid()}/maps"), 8192)
                // useLines closes the reader when the block ends, and any stops at the first
                // suspicious library found.
                reader.useLines { lines ->
                    lines
                        .filter(NativeLibFilter.instance)
                        .map(ProcessNameExtractor.instance)
                        .any { library -> suspiciousLibraries.any { library.contains(it) } }
                }
            } catch (exception: Throwable) {
                if (LoggingState.isEnabled()) Log.e(tag,
                        "Cannot determine if any suspicious object is present.", exception)
                reportError(exception, ErrorCode.IS_SUSPICIOUS_SHARED_OBJECT_IN_MEMORY_ERROR)
                false
            }

        return HookDetectorData(
            isHookAppInstalled = isHookAppInstalled,
            isStackTraceSuspicious = isStackTraceSuspicious,
            isSuspiciousSharedObjectInMemory = isSuspiciousSharedObjectInMemory
        )
    }

    /**
     * The serialized keys v21–v23 come from SerializedName, not from the property names.
     */
    data class HookDetectorData(
        @SerializedName("v21") val isHookAppInstalled: Boolean,
        @SerializedName("v22") val isStackTraceSuspicious: Boolean,
        @SerializedName("v23") val isSuspiciousSharedObjectInMemory: Boolean
    )
}
