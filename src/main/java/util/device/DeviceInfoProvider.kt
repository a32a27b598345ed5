/*
 * Gathers a single snapshot of device, settings and environment data and returns it as an
 * AdvancedDeviceInfoData record whose fields serialize under short Gson keys. collect() reads
 * every value in turn: system properties through the getprop command, socket rows from
 * /proc/net/tcp, process status files, file-existence checks over lazily built path lists, and
 * Android system services reached through the ContextRepository view of services(). Each helper
 * catches its own failures, logs them through logChunks and reports them with an ErrorCode, then
 * falls back to false, -1, null or "unknown". Several reads are skipped when ApiLevels says the
 * platform restricts device data.
 */
package util.device

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Debug
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.Display
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import util.control.ContextRepository
import util.control.LoggingState
import util.control.SdkComponents
import util.network.ActionHost
import util.network.Loggable
import util.protocol.ErrorCode
import util.protocol.ErrorCode.DEBUGGABLE_ERROR
import util.protocol.ErrorCode.DEBUGGER_PID_ERROR
import util.protocol.ErrorCode.DOES_HAVE_ANY_QEMU_DRIVER_ERROR
import util.protocol.ErrorCode.HAS_ADB_IN_EMULATOR_ERROR
import util.protocol.ErrorCode.IS_ADB_PORT_BOUND_ERROR
import util.protocol.ErrorCode.PERMISSION_NOT_GRANTED
import util.protocol.ErrorCode.SECURE_ERROR
import util.protocol.ErrorCode.SYSTEM_PROPERTY_ERROR
import util.protocol.ErrorCode.UNEXPECTED
import util.scan.AppScanTask
import util.shared.ApiLevels
import util.shared.orDefault
import util.shared.round

/**
 * Collects advanced device information.
 */
internal class DeviceInfoProvider(bridge: SdkComponents) :
    AppScanTask(bridge) {

    /**
     * Status files that are scanned for a TracerPid entry.
     */
    private val statusFilePaths by lazy { statusFilePathsInit() }

    /**
     * Like statusFilePaths, each path, signature and package list is built once, on first use, by
     * its matching init function.
     */
    private val andyFilePaths by lazy { andyFilePathsInit() }
    private val genyFilePaths by lazy { genyFilePathsInit() }
    private val noxFilePaths by lazy { noxFilePathsInit() }
    private val pipeFilePaths by lazy { pipeFilePathsInit() }
    private val x86FilePaths by lazy { x86FilePathsInit() }
    private val driverFilePaths by lazy { driverFilePathsInit() }
    private val driverSignatures by lazy { driverSignaturesInit() }
    private val emulatorPackages by lazy { emulatorPackagesInit() }

    /**
     * Settings.Global only exists from API 17. A missing "adb_enabled" entry falls back to 0, so
     * only a stored value of 1 yields true.
     */
    @get:TargetApi(17)
    private val adbEnabled: Boolean
        get() = Settings.Global.getInt(services().contentResolver(), "adb_enabled", 0) == 1

    /**
     * Runs the getprop shell command and returns the first line it prints. On any failure it
     * returns null after logging and reporting SYSTEM_PROPERTY_ERROR, and callers map null to
     * their own default.
     */
    @SuppressLint("PrivateApi")
    private fun readSystemProperty(property: String): String? {
        try {
            val process = Runtime.getRuntime().exec("getprop $property")
            // Only the first line is kept, because getprop prints a single property value on one
            // line.
            return process.inputStream.reader().buffered().use { reader ->
                reader.readLine()
            }
        } catch (t: Throwable) {
            // Logged at error level (warn = false), unlike the parse failures below, which log as
            // warnings.
            logChunks("Cannot read system property $property.", t, warn = false)
            reportError(t, SYSTEM_PROPERTY_ERROR)
        }
        return null
    }

    /**
     * Chunks [message] into parts of at most 4000 characters and logs them.
     */
    private fun logChunks(message: String, t: Throwable, warn: Boolean = false) {
        // Nothing is logged while LoggingState is disabled. Chunking keeps each call within 4000
        // characters, so a 9000-character message becomes three calls sharing the same throwable.
        if (LoggingState.isEnabled) {
            val tag = this.tag
            message.chunked(4000).forEach { messagePart ->
                if (warn)
                    Log.w(tag, messagePart, t)
                else
                    Log.e(tag, messagePart, t)
            }
        }
    }

    /**
     * Casts services() on each access, so a services object that is not a ContextRepository throws
     * ClassCastException at the first use.
     */
    private val contextRepository get() = services() as ContextRepository

    /**
     * True as soon as one path exists. An empty list gives false.
     */
    private fun anyFileExists(paths: List<String>) = paths.any { File(it).exists() }

    @Suppress("DEPRECATION")
    val displayState
        get() = run {
            try {
                val displayManager = contextRepository.displayManager()
                // first() throws NoSuchElementException when no display is listed, and that
                // exception falls into the catch below.
                @SuppressLint("WrongConstant") val state = displayManager.displays.first().state
                // Only states inside the platform range from STATE_OFF to STATE_ON_SUSPEND are
                // returned. Any other value, or a failure, yields STATE_UNKNOWN.
                if (state in Display.STATE_OFF..Display.STATE_ON_SUSPEND) {
                    return@run state
                }
            } catch (t: Throwable) {
                logChunks("Cannot get display state.", t)
                reportError(t, UNEXPECTED)
            }
            Display.STATE_UNKNOWN
        }

    /**
     * PowerManager.isInteractive exists from API 20.
     */
    @get:TargetApi(20)
    @Suppress("DEPRECATION")
    val isScreenInteractive: Boolean
        get() = services().powerManager().isInteractive

    /**
     * One row of /proc/net/tcp reduced to its local address and port, both decoded from
     * hexadecimal.
     */
    private data class Tcp(
        val localIp: Long,
        val localPort: Int
    )

    @Suppress("LocalVariableName")
    private fun readTcpEndpoints(): List<Tcp> {
        val list = ArrayList<Tcp>()
        /**
         * drop(1) skips the column header row. Rows that fail to parse return null and are left
         * out of the list.
         */
        File("/proc/net/tcp").reader().buffered().use { reader ->
            reader
                .lineSequence()
                .drop(1)
                .forEach { line ->
                    parseTcpEndpoint(line)?.let { list.add(it) }
                }
        }
        return list
    }

    @Suppress("LocalVariableName")
    private fun parseTcpEndpoint(procNetTcpLine: String): Tcp? {
        try {
            // Splitting on non-word runs turns "  0: 0100007F:13AD 00000000:0000 0A" into ["",
            // "0", "0100007F", "13AD", ...]. The leading spaces produce an empty first token, so
            // index 2 is the local address (0x0100007F = 16777343) and index 3 is the local port
            // (0x13AD = 5037).
            val params = procNetTcpLine.split(Pattern.compile("\\W+"))
            return Tcp(
                localIp = params[2].toLong(16),
                localPort = params[3].toInt(16)
            )
        } catch (nfe: NumberFormatException) {
            // Only NumberFormatException is caught here. A row with too few tokens throws
            // IndexOutOfBoundsException, which propagates to the catch in the calling property.
            logChunks("Cannot parse TCP params.", nfe, warn = true)
        }
        return null
    }

    @Suppress("LocalVariableName")
    private val hasAdbInEmulator: Boolean
        get() {
            // Returns false without reading /proc/net/tcp when ApiLevels reports restricted device
            // data.
            if (ApiLevels.restrictsDeviceData()) return false
            try {
                val endpoints = readTcpEndpoints()
                // Takes the port of the last endpoint whose local address is 0, meaning bound to
                // all interfaces. If no such endpoint exists, the result is false.
                val src = endpoints.lastOrNull { it.localIp == 0L }?.localPort ?: return false
                // True when some endpoint with a non-zero local address shares that port. For
                // example, rows 00000000:1F90 and 0100007F:1F90 match on port 8080.
                return endpoints.find { it.localIp != 0L && it.localPort == src } != null
            } catch (t: Throwable) {
                logChunks("Cannot determine whether ADB is in emulator.", t, warn = true)
                reportError(t, HAS_ADB_IN_EMULATOR_ERROR)
            }
            return false
        }

    private val isAdbPortBound: Boolean
        get() {
            if (ApiLevels.restrictsDeviceData()) return false
            try {
                val endpoints = readTcpEndpoints()
                // 5037 is the default port of the ADB server. A match on any local address counts.
                return endpoints.find { it.localPort == 5037 } != null
            } catch (t: Throwable) {
                logChunks("Cannot determine whether ADB port is bound.", t, warn = true)
                reportError(t, IS_ADB_PORT_BOUND_ERROR)
            }
            return false
        }

    private val debuggerPid: Int
        get() {
            // Scans only the files that exist, in list order, and returns the first positive
            // TracerPid found. A file that fails to parse or read is logged and skipped.
            statusFilePaths.filter { File(it).exists() }.forEach { filePath ->
                try {
                    val pid = FileInputStream(filePath).bufferedReader().use {
                        // A line such as "TracerPid:\t1234" passes the length check. substring(10)
                        // drops "TracerPid:", trim leaves "1234", and Integer.decode gives 1234. A
                        // file without such a line yields -1.
                        it.lineSequence().find { l ->
                            l.length > 9 && l.startsWith("TracerPid", true)
                        }?.substring(10)?.trim()?.let { value -> Integer.decode(value) } ?: -1
                    }
                    // A TracerPid of 0 is not returned, so the scan moves on to the next file.
                    if (pid > 0) return pid
                } catch (nfe: NumberFormatException) {
                    logChunks("Cannot parse debugger PID.", nfe, warn = true)
                } catch (t: Throwable) {
                    logChunks("Cannot retrieve debugger PID.", t)
                    reportError(t, DEBUGGER_PID_ERROR)
                }
            }

            // -1 means no existing file reported a positive tracer pid.
            return -1
        }

    @Suppress("LocalVariableName")
    private val hasQemuDriver: Boolean
        get() {
            // Stops at the first readable file whose leading bytes contain any of the
            // driverSignatures. Files that are missing, unreadable or fail to read count as false.
            return driverFilePaths.asSequence().map { File(it) }.any { f ->
                if (f.exists() && f.canRead()) {
                    try {
                        // Only the first read() call is kept, filling at most 1024 bytes. Bytes it
                        // does not fill stay zero, and the String is decoded with the platform
                        // default charset.
                        val data = ByteArray(1024)
                        FileInputStream(f).use { it.read(data) }
                        val fileData = String(data)
                        return@any driverSignatures.any { fileData.contains(it) }
                    } catch (e: Exception) {
                        logChunks("Cannot read from driver file.", e)
                        reportError(e, DOES_HAVE_ANY_QEMU_DRIVER_ERROR)
                        return@any false
                    }
                }
                return@any false
            }
        }

    /**
     * Reads a numeric system property and returns -1 when it is missing, unreadable or not an
     * integer. For example, "1" gives 1 and "abc" gives -1 after logging and reporting the given
     * error.
     */
    private fun parseSecureOrDebuggable(
        property: String,
        logMessage: String,
        error: ErrorCode
    ): Int {
        try {
            // A null result from readSystemProperty is replaced by "-1" before parsing, so a
            // missing property parses to -1 without reaching the catch.
            return readSystemProperty(property).orDefault((-1).toString()).toInt()
        } catch (t: Throwable) {
            logChunks(logMessage, t)
            reportError(t, error)
        }
        return -1
    }

    /**
     * Values are read one after another in the order they are passed to AdvancedDeviceInfoData.
     * Reads not wrapped by a helper, such as brightness, audio and telephony, are not caught here,
     * so an exception from them leaves collect.
     */
    override fun collect(): AdvancedDeviceInfoData {
        val androidQemudSysProp = readSystemProperty("ro.kernel.android.qemud").orDefault("unknown")
        val availableMemory = run {
            val memoryInfo = ActivityManager.MemoryInfo().also {
                contextRepository.activityManager().getMemoryInfo(it)
            }
            // Integer division by 1024 * 1024 converts bytes to whole megabytes. For example,
            // 1610612736 bytes gives 1536.
            memoryInfo.run { availMem / 1048576 } // in megabytes
        }
        // Computes the available share of total memory. For example, 1.5 GiB available of 4 GiB
        // total gives 37.5 before round() is applied.
        val availableMemoryPercentage = run {
            val memoryInfo = ActivityManager.MemoryInfo().also {
                contextRepository.activityManager().getMemoryInfo(it)
            }
            (100 * memoryInfo.availMem).toFloat() / memoryInfo.totalMem
        }.round()
        val bootloaderSysProp = readSystemProperty("ro.bootloader").orDefault("unknown")
        // This overload of Settings.System.getInt has no default, so a missing brightness setting
        // throws SettingNotFoundException out of collect.
        val brightness =
            Settings.System.getInt(contextRepository.contentResolver(), Settings.System.SCREEN_BRIGHTNESS)
        // A package counts only if it has a launch intent and that intent resolves to at least one
        // default activity. An empty package list gives false.
        val canResolveAnyEmulatorLaunchIntent = run {
            emulatorPackages.any { packageName ->
                val packageManager = contextRepository.packageManager()
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                launchIntent != null && packageManager.queryIntentActivities(
                    launchIntent, PackageManager.MATCH_DEFAULT_ONLY
                ).isNotEmpty()
            }
        }
        val debuggableSysProp = parseSecureOrDebuggable(
            property = "ro.debuggable",
            logMessage = "Cannot parse 'debuggableSysProp'.",
            error = DEBUGGABLE_ERROR
        )
        // Holds -1 when no status file reported a positive tracer pid.
        val debuggerPid = debuggerPid // TracerPid > 0 means that there is a debugger attached
        val doesAnyAndyFileExist = anyFileExists(andyFilePaths)
        val doesAnyGenyFileExist = anyFileExists(genyFilePaths)
        val doesAnyNoxFileExist = anyFileExists(noxFilePaths)
        val doesAnyPipeFileExist = anyFileExists(pipeFilePaths)
        val doesAnyX86FileExist = anyFileExists(x86FilePaths)
        val doesHaveAnyQemuDriver = hasQemuDriver
        val fakeCameraSysProp = readSystemProperty("qemu.sf.fake_camera").orDefault("unknown")
        val hardwareSysProp = readSystemProperty("ro.hardware").orDefault("unknown")
        // Is false without any read when ApiLevels restricts device data.
        val hasAdbInEmulator = hasAdbInEmulator
        // A missing HTTP proxy setting is reported as "unknown".
        val httpProxy =
            Settings.Global.getString(contextRepository.contentResolver(), Settings.Global.HTTP_PROXY)
                .orDefault("unknown")
        val hwMainkeysSysProp = readSystemProperty("qemu.hw.mainkeys").orDefault("unknown")
        val inKeyguardRestrictedInputMode =
            contextRepository.keyguardManager().inKeyguardRestrictedInputMode()
        val isAccessibilityEnabled = run {
            val resolver = contextRepository.contentResolver()
            Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
        }
        val isAdbPortBound = isAdbPortBound
        // applicationFlags is given the identity lambda and its result is cast to Int. The
        // debuggable bit is then masked out, so any value other than 0 means the flag is set.
        val isDebuggable =
            ((contextRepository.applicationFlags { it } as Int) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val isDebuggerConnected = Debug.isDebuggerConnected()
        val isDevelopmentSettingsEnabled = run {
            val resolver = contextRepository.contentResolver()
            Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
        }
        val isDeviceInInteractiveState = isScreenInteractive
        val isKeyguardLocked = contextRepository.keyguardManager().isKeyguardLocked
        val isKeyguardSecure = contextRepository.keyguardManager().isKeyguardSecure
        // Read through adbEnabled, which uses the "adb_enabled" global setting rather than the
        // development settings flag read above.
        val isUsbDebuggingEnabled = adbEnabled
        val kernelQemuGlesSysProp = readSystemProperty("ro.kernel.qemu.gles").orDefault("unknown")
        val kernelQemuSysProp = readSystemProperty("ro.kernel.qemu").orDefault("unknown")
        val language = Locale.getDefault().toString()
        val lcdDensitySysProp = readSystemProperty("qemu.sf.lcd_density").orDefault("unknown")
        // When ApiLevels.restrictsPhoneNumber() is true, the phone number is set to "unknown" and
        // the telephony getter is not passed on. Otherwise callLazy receives the default, the
        // getter, the READ_PHONE_STATE check and a flag value.
        @SuppressLint("MissingPermission", "HardwareIds")
        val line1Number = if (ApiLevels.restrictsPhoneNumber()) "unknown" else ActionHost.Defaults.callLazy(
            actionHost,
            "unknown",
            { contextRepository.telephonyManager().line1Number },
            { contextRepository.hasReadPhoneState },
            0b0000_0100
        ) as String
        val modVersionSysProp = readSystemProperty("ro.modversion").orDefault("unknown")
        val networkOperatorName = contextRepository
            .telephonyManager().networkOperatorName.orDefault("unknown")
        val productDeviceSysProp = readSystemProperty("ro.product.device").orDefault("unknown")
        val productModelSysProp = readSystemProperty("ro.product.model").orDefault("unknown")
        val productNameSysProp = readSystemProperty("ro.product.name").orDefault("unknown")
        // Any ringer mode outside the three platform constants maps to "unknown".
        val ringerMode = when (contextRepository.audioManager().ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> "silent"
            AudioManager.RINGER_MODE_VIBRATE -> "vibrate"
            AudioManager.RINGER_MODE_NORMAL -> "normal"
            else -> "unknown"
        }
        val ringVolume = contextRepository.audioManager().getStreamVolume(AudioManager.STREAM_RING)
        // Uses the same -1 fallback as debuggableSysProp, reporting SECURE_ERROR instead.
        val secureSysProp = parseSecureOrDebuggable(
            property = "ro.secure",
            logMessage = "Cannot parse 'secureSysProp'.",
            error = SECURE_ERROR
        )
        val serialNoSysProp = readSystemProperty("ro.serialno").orDefault("unknown")
        // The SIM serial and the subscriber id below are gated on restrictsDeviceData rather than
        // restrictsPhoneNumber. Both pass the same arguments to callLazy as the phone number.
        @SuppressLint("MissingPermission", "HardwareIds")
        val simSerialNumber = if (ApiLevels.restrictsDeviceData()) "unknown" else ActionHost.Defaults.callLazy(
            actionHost,
            "unknown",
            { contextRepository.telephonyManager().simSerialNumber },
            { contextRepository.hasReadPhoneState },
            0b0000_0100
        ) as String
        @SuppressLint("MissingPermission", "HardwareIds")
        val subscriberId = if (ApiLevels.restrictsDeviceData()) "unknown" else ActionHost.Defaults.callLazy(
            actionHost,
            "unknown",
            { contextRepository.telephonyManager().subscriberId },
            { contextRepository.hasReadPhoneState },
            0b0000_0100
        ) as String
        val svcQemudSysProp = readSystemProperty("init.svc.qemud").orDefault("unknown")
        val svcQemuPropsSysProp = readSystemProperty("init.svc.qemu-props").orDefault("unknown")
        // Wall-clock milliseconds since the epoch. systemUptime below uses elapsedRealtime, which
        // counts from boot and includes deep sleep.
        val time = Calendar.getInstance().timeInMillis
        val timeZone = TimeZone.getDefault().id
        // All paths produce a string. A null actionHost, a null result from callDefault, and a
        // thrown exception, which makes the catch return null, each end as "unknown".
        val wallpaperHash = actionHost?.let { actionHost ->
            try {
                val default = "unknown"
                ActionHost.Defaults.callDefault(actionHost, default, ::hashWallpaper, null, 0b0000_1100) as String? ?: default
            } catch (t: Throwable) {
                logChunks("Cannot create a wallpaper hash.", t)
                // A SecurityException is reported as PERMISSION_NOT_GRANTED. Every other throwable
                // is reported as UNEXPECTED.
                if (t is SecurityException) reportError(t, PERMISSION_NOT_GRANTED)
                else reportError(t, UNEXPECTED)
                null
            }
        } ?: run {
            "unknown"
        }
        val displayState = displayState
        val systemUptime = SystemClock.elapsedRealtime()

        // Arguments are positional, so their order must match the constructor parameters of
        // AdvancedDeviceInfoData exactly. Swapping two values of the same type would still
        // compile.
        return AdvancedDeviceInfoData(
            androidQemudSysProp,
            availableMemory,
            availableMemoryPercentage,
            bootloaderSysProp,
            brightness,
            canResolveAnyEmulatorLaunchIntent,
            debuggableSysProp,
            debuggerPid,
            doesAnyAndyFileExist,
            doesAnyGenyFileExist,
            doesAnyNoxFileExist,
            doesAnyPipeFileExist,
            doesAnyX86FileExist,
            doesHaveAnyQemuDriver,
            fakeCameraSysProp,
            hardwareSysProp,
            hasAdbInEmulator,
            httpProxy,
            hwMainkeysSysProp,
            inKeyguardRestrictedInputMode,
            isAccessibilityEnabled,
            isAdbPortBound,
            isDebuggable,
            isDebuggerConnected,
            isDevelopmentSettingsEnabled,
            isDeviceInInteractiveState,
            isKeyguardLocked,
            isKeyguardSecure,
            isUsbDebuggingEnabled,
            kernelQemuGlesSysProp,
            kernelQemuSysProp,
            language,
            lcdDensitySysProp,
            line1Number,
            modVersionSysProp,
            networkOperatorName,
            productDeviceSysProp,
            productModelSysProp,
            productNameSysProp,
            ringerMode,
            ringVolume,
            secureSysProp,
            serialNoSysProp,
            simSerialNumber,
            subscriberId,
            svcQemudSysProp,
            svcQemuPropsSysProp,
            time,
            timeZone,
            wallpaperHash,
            displayState,
            systemUptime
        )
    }

    data class AdvancedDeviceInfoData(
        @SerializedName("m28") val androidQemudSysProp: String,
        @SerializedName("m1") val availableMemory: Long,
        @SerializedName("m2") val availableMemoryPercentage: Float,
        @SerializedName("m30") val bootloaderSysProp: String,
        @SerializedName("m3") val brightness: Int,
        @SerializedName("m41") val canResolveAnyEmulatorLaunchIntent: Boolean,
        @SerializedName("m20") val debuggableSysProp: Int,
        @SerializedName("m27") val debuggerPid: Int,
        @SerializedName("m42") val doesAnyAndyFileExist: Boolean,
        @SerializedName("m43") val doesAnyGenyFileExist: Boolean,
        @SerializedName("m44") val doesAnyNoxFileExist: Boolean,
        @SerializedName("m45") val doesAnyPipeFileExist: Boolean,
        @SerializedName("m46") val doesAnyX86FileExist: Boolean,
        @SerializedName("m47") val doesHaveAnyQemuDriver: Boolean,
        @SerializedName("m31") val fakeCameraSysProp: String,
        @SerializedName("m21") val hardwareSysProp: String,
        @SerializedName("m26") val hasAdbInEmulator: Boolean,
        @SerializedName("m4") val httpProxy: String,
        @SerializedName("m32") val hwMainkeysSysProp: String,
        @SerializedName("m5") val inKeyguardRestrictedInputMode: Boolean,
        @SerializedName("m6") val isAccessibilityEnabled: Boolean,
        @SerializedName("m29") val isAdbPortBound: Boolean,
        @SerializedName("m24") val isDebuggable: Boolean,
        @SerializedName("m25") val isDebuggerConnected: Boolean,
        @SerializedName("m7") val isDevelopmentSettingsEnabled: Boolean,
        @SerializedName("m8") val isDeviceInInteractiveState: Boolean,
        @SerializedName("m9") val isKeyguardLocked: Boolean,
        @SerializedName("m10") val isKeyguardSecure: Boolean,
        @SerializedName("m11") val isUsbDebuggingEnabled: Boolean,
        @SerializedName("m33") val kernelQemuGlesSysProp: String,
        @SerializedName("m22") val kernelQemuSysProp: String,
        @SerializedName("m12") val language: String,
        @SerializedName("m34") val lcdDensitySysProp: String,
        @SerializedName("m48") val line1Number: String,
        @SerializedName("m13") val modVersionSysProp: String,
        @SerializedName("m49") val networkOperatorName: String,
        @SerializedName("m35") val productDeviceSysProp: String,
        @SerializedName("m36") val productModelSysProp: String,
        @SerializedName("m37") val productNameSysProp: String,
        @SerializedName("m14") val ringerMode: String,
        @SerializedName("m15") val ringVolume: Int,
        @SerializedName("m23") val secureSysProp: Int,
        @SerializedName("m38") val serialNoSysProp: String,
        @SerializedName("m16") val simSerialNumber: String,
        @SerializedName("m50") val subscriberId: String,
        @SerializedName("m39") val svcQemudSysProp: String,
        @SerializedName("m40") val svcQemuPropsSysProp: String,
        @SerializedName("m17") val time: Long,
        @SerializedName("m18") val timeZone: String,
        @SerializedName("m19") val wallpaperHash: String,
        @SerializedName("m51") val displayState: Int,
        @SerializedName("m52") val systemUptime: Long
    )
}
