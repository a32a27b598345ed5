/*
 * Counts touch events by whether the window they hit was partly covered, and tells overlays from
 * other apps apart from this app's own extra windows. Building a record also lists the apps that
 * currently show system-alert windows. onMotionEvent counts only inside runIfActive, and reset
 * clears the counters together with the base collector state. buildDataItems packs the start and
 * end times, the three counters and the result of queryActiveOverlayApps. That query reads a
 * window dump through su only when clientConfiguration.allowInsecure is set, then resolves each
 * package through the installed-app and hash caches. The number of this app's own windows comes
 * from reflection on the platform window manager.
 */
package util.sensor

import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.google.gson.annotations.SerializedName
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import util.control.ConnectionConfig
import util.control.LoggingState
import util.control.SdkComponents
import util.network.Loggable
import util.sensor2.ActivatableCollector
import util.shared.ApiLevels

class ActiveOverlayMonitor(
        bridge: SdkComponents,
        private val clientConfiguration: ConnectionConfig
) : ActivatableCollector<Any, ActiveOverlayMonitor.ActiveOverlayAppsData> (bridge) {
    companion object {
        /**
         * Group 1 is the text after "package=" up to the next space: "package=com.example.app
         * uid=5" gives "com.example.app".
         */
        private val PACKAGE_PATTERN = """package=([^ ]+)""".toRegex()
    }

    /**
     * Event counters, changed only by onMotionEvent, cleared by reset and copied unchanged into
     * each record.
     */
    private var foreignOverlayEventCount: Int = 0
    private var selfOverlayEventCount: Int = 0
    private var withoutOverlayEventCount: Int = 0

    /**
     * Synchronized so that the three counters and the base state are cleared as one step.
     */
    @Synchronized override fun reset() {
        super.reset()
        foreignOverlayEventCount = 0
        selfOverlayEventCount = 0
        withoutOverlayEventCount = 0
    }

    /**
     * queryActiveOverlayApps runs inside this builder, so building a record can wait on the root
     * shell.
     */
    override fun buildDataItems(): ActiveOverlayAppsData = withSamples {
        ActiveOverlayAppsData(
                activeOverlayStartTime = startTime,
                activeOverlayEndTime = endTime,
                foreignOverlayEventCount = foreignOverlayEventCount,
                selfOverlayEventCount = selfOverlayEventCount,
                withoutOverlayEventCount = withoutOverlayEventCount,
                activeOverlayApps = queryActiveOverlayApps()
        )
    }

    /**
     * windowViews is looked up again by reflection on every obscured event, not cached.
     */
    override fun onMotionEvent(event: MotionEvent) = runIfActive {
        if (event.flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED != 0) {
            // Only one window of our own is attached, so the overlay comes from another app
            if (windowViews.size == 1) {
                foreignOverlayEventCount++
            } else {
                selfOverlayEventCount++
            }
        } else {
            withoutOverlayEventCount++
        }
    }

    override fun onKeyEvent(event: KeyEvent) {}

    /**
     * Reads the private mViews field of clazz on instance. A list is returned as it is, an array
     * is copied with non-View entries dropped, and any other type gives an empty list. Reflection
     * errors propagate to windowViews.
     */
    @Throws(ClassNotFoundException::class, NoSuchFieldException::class, IllegalAccessException::class)
    private fun collectViews(clazz: Class<*>, instance: Any) : MutableList<View> {
        val field = clazz.getDeclaredField("mViews")
        field.isAccessible = true

        val views = field.get(instance)

        return when (views) {
            is List<*> -> {
                // Reads the field a second time and casts it without a check.
                field.get(instance) as ArrayList<View>
            }

            is Array<*> -> {
                val result = ArrayList<View>()

                views.asList().forEach {
                    if (it is View) {
                        result.add(it)
                    }
                }

                result
            }
            else -> mutableListOf()
        }
    }

    /**
     * If reflection fails, the stack trace is printed and the list is empty. An obscured event is
     * then counted as a self overlay, because the size is not 1.
     */
    private val windowViews: List<View>
        get() = try {
            // From JELLY_BEAN_MR1 on, the views sit in the WindowManagerGlobal singleton. Older
            // releases reach them through WindowManagerImpl.getDefault.
            if (ApiLevels.isAtLeastJellyBeanMr1()) {
                val wmgClass = Class.forName("android.view.WindowManagerGlobal")
                collectViews(wmgClass, wmgClass.getMethod("getInstance").invoke(null))
            } else {
                val wmiClass = Class.forName("android.view.WindowManagerImpl")
                collectViews(wmiClass, wmiClass.getMethod("getDefault").invoke(null))
            }
        } catch (e: Exception) {
            e.printStackTrace()

            mutableListOf()
        }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun queryActiveOverlayApps(): List<ActiveOverlayAppDataItem> {
        prepareQuery()

        var output = ""
        var error = ""
        var err: Exception? = null

        // Without allowInsecure, output and error stay empty, so no warning is logged and the
        // parsing below finds no windows and returns an empty list.
        if (clientConfiguration.allowInsecure) {
            var proc: Process? = null
            var errors: InputStream? = null
            var reader: BufferedReader? = null

            // Lists the window dump through a root shell
            try {
                proc = Runtime.getRuntime().exec("su")

                val os = proc.outputStream
                errors = proc.errorStream
                val inputStream = proc.inputStream
                // The commands go to su's standard input. Closing the stream ends the input after
                // exit, so readText can finish.
                os.write("""dumpsys window windows
""".toByteArray())
                os.write("""exit
""".toByteArray())
                os.flush()
                os.close()

                reader = BufferedReader(InputStreamReader(inputStream))
                output = reader.readText()
            } catch (e: Exception) {
                err = e
            }

            // reader and proc cannot be null here, because err stays null only if exec and the
            // reader assignment both completed.
            if (err == null) {
                try {
                    reader!!.close()

                    val errorReader =
                            BufferedReader(InputStreamReader(errors!!))

                    error = errorReader.readText()

                    errorReader.close()

                    proc!!.waitFor()
                    proc.destroy()
                } catch (e: Exception) {
                    err = e
                }
            }
        }

        // An exception message replaces any stderr text, but a null message keeps it.
        if (err != null) {
            error = err.message ?: error
        }

        // Only empty output together with some error text leads to logging and an empty result.
        // Output that comes with stderr warnings is still parsed.
        if (output.isNullOrBlank() && error != null && error.isNotBlank()) {
            if (LoggingState.isEnabled) {
                val tag = util.network.TagHelper.tagFor(this)
                val msg = """Run "dumpsys window windows" as root failed: $error"""

                // The message is logged as separate warnings of at most 4000 characters each.
                msg.chunked(4000).forEach {
                    Log.w(tag, it)
                }
            }

            return emptyList()
        }

        val appHashCache = components().caches().installedApps()

        // Each "Window #" section that mentions SYSTEM_ALERT_WINDOW gives a package name, and
        // names the cache cannot resolve are dropped. Duplicates stay, so two overlay windows from
        // one package give two items.
        return output
                .split("Window #")
                .filter { it.contains("SYSTEM_ALERT_WINDOW") }
                .mapNotNull { PACKAGE_PATTERN.find(it)?.groupValues?.getOrNull(1) }
                .mapNotNull { appHashCache.getPackageInfo(it) }
                .map {
                    ActiveOverlayAppDataItem(
                            activeOverlayAppPackageName = it.packageName,
                            activeOverlayAppVersionCode = if (ApiLevels.isAtLeastPie()) {
                                // On Pie and later the long version code is cut to Int.
                                it.longVersionCode.toInt()
                            } else {
                                it.versionCode
                            },
                            activeOverlayAppSourceDir = it.applicationInfo.sourceDir,
                            activeOverlayAppApkHash = components().caches().appHashes().getApkHash(it),
                            activeOverlayAppSignaturesHashes = if (ApiLevels.isAtLeastPie()) {
                                // A null signer array gives an empty hash list, and the filter
                                // below then drops that item.
                                it.signingInfo.apkContentsSigners
                            } else {
                                @Suppress("DEPRECATION")
                                it.signatures
                            }?.map {
                                components().caches().appHashes().getSignatureHash(it)
                            } ?: emptyList()
                    )
                }.filter {
                    // Items are dropped if the APK hash is the string "unknown" or no signature
                    // hash was found.
                    it.activeOverlayAppApkHash != "unknown" &&
                            it.activeOverlayAppSignaturesHashes.isNotEmpty()
                }
    }

    /**
     * The SerializedName keys fix the JSON field names, whatever the Kotlin property names are.
     */
    data class ActiveOverlayAppsData(
            @SerializedName("p40")
            private val activeOverlayStartTime: Long,

            @SerializedName("p41")
            private val activeOverlayEndTime: Long,

            @SerializedName("p42")
            private val foreignOverlayEventCount: Int,

            @SerializedName("p43")
            private val selfOverlayEventCount: Int,

            @SerializedName("p44")
            private val withoutOverlayEventCount: Int,

            @SerializedName("p45")
            private val activeOverlayApps: List<ActiveOverlayAppDataItem>
    )

    /**
     * The two hash fields are public because the filter in queryActiveOverlayApps reads them.
     */
    data class ActiveOverlayAppDataItem(
            @SerializedName("p46")
            private val activeOverlayAppPackageName: String,

            @SerializedName("p47")
            private val activeOverlayAppVersionCode: Int,

            @SerializedName("p48")
            private val activeOverlayAppSourceDir: String,

            @SerializedName("p49")
            val activeOverlayAppApkHash: String,

            @SerializedName("p50")
            val activeOverlayAppSignaturesHashes: List<String>
    )
}
