/*
 * Gathers the device's build properties into one serializable record. collect first resolves the
 * codename of the running API level, then passes it to the secondary constructor of BuildInfoData,
 * which reads every other value directly from Build and adds fixed application and version values.
 * The codename lookup is the only step here that catches errors. On any Throwable it logs when
 * LoggingState allows, reports the error under ErrorCode.SDK_NAME_ERROR and falls back to
 * "unknown", so a failed lookup still yields a record. BuildInfoData is written by Gson under its
 * short SerializedName keys and has hand-written equals, hashCode and toString covering all 25
 * fields.
 */
package util.device

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import com.google.gson.annotations.SerializedName
import util.control.LoggingState
import util.control.SdkComponents
import util.network.Loggable
import util.protocol.ErrorCode
import util.scan.AppScanTask

/**
 * The bridge is passed straight to AppScanTask; this class adds only the collect override.
 */
class BuildInfoCollector(bridge: SdkComponents) : AppScanTask(bridge) {

    /**
     * The only value computed here is sdkName; the secondary constructor reads every other field
     * itself.
     */
    override fun collect() = BuildInfoData(
        // Codename of the running API level, looked up among the VERSION_CODES constants
        sdkName = try {
            // getInt ignores its instance argument because the VERSION_CODES fields are static.
            // first throws NoSuchElementException when no constant matches, such as on an API
            // level newer than the known constants, and that lands in the catch. Reflection does
            // not guarantee field order, so if several constants share a value, the name picked
            // may vary.
            Build.VERSION_CODES::class.java.fields.first { it.getInt(Any()) == Build.VERSION.SDK_INT }.name
        } catch (e: Throwable) {
            // Logging is skipped entirely unless LoggingState is enabled, but the error is still
            // reported below. chunked(4000) splits a message into pieces of at most 4000
            // characters; this short message gives one piece.
            if (LoggingState.isEnabled) {
                val tag = this.tag
                "Cannot retrieve sdk name via reflection.".chunked(4000).forEach { Log.e(tag, it, e) }
            }
            // The string after reportError is the value of the catch branch, so sdkName becomes
            // "unknown".
            reportError(e, ErrorCode.SDK_NAME_ERROR)
            "unknown"
        }
    )

    /**
     * The lint suppression covers reading Build.SERIAL in the secondary constructor. The keys r1
     * to r25 are what Gson writes; sdkName uses r25 even though it sits between r17 and r18.
     */
    @SuppressLint("HardwareIds")
    class BuildInfoData(
        @SerializedName("r1")
        private val applicationId: String,
        @SerializedName("r2")
        private val board: String,
        @SerializedName("r3")
        private val bootloader: String,
        @SerializedName("r4")
        private val brand: String,
        @SerializedName("r5")
        private val buildType: String,
        @SerializedName("r6")
        private val cpuAbi: String,
        @SerializedName("r7")
        private val cpuAbi2: String,
        @SerializedName("r8")
        private val device: String,
        @SerializedName("r9")
        private val display: String,
        @SerializedName("r10")
        private val fingerprint: String,
        @SerializedName("r11")
        private val hardware: String,
        @SerializedName("r12")
        private val host: String,
        @SerializedName("r13")
        private val id: String,
        @SerializedName("r14")
        private val manufacturer: String,
        @SerializedName("r15")
        private val model: String,
        @SerializedName("r16")
        private val product: String,
        @SerializedName("r17")
        private val sdk: Int,
        @SerializedName("r25")
        private val sdkName: String,
        @SerializedName("r18")
        private val sdkRelease: String,
        @SerializedName("r19")
        private val serial: String,
        @SerializedName("r20")
        private val tags: String,
        @SerializedName("r21")
        private val type: String,
        @SerializedName("r22")
        private val user: String,
        @SerializedName("r23")
        private val versionCode: Long,
        @SerializedName("r24")
        private val versionName: String
    ) {
        // Snapshot of the current device build together with the library's own identifiers
        constructor(sdkName: String) : this(
            "com.example.mobile.android",
            Build.BOARD,
            Build.BOOTLOADER,
            Build.BRAND,
            "release",
            Build.CPU_ABI,
            Build.CPU_ABI2,
            Build.DEVICE,
            Build.DISPLAY,
            Build.FINGERPRINT,
            Build.HARDWARE,
            Build.HOST,
            Build.ID,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.PRODUCT,
            Build.VERSION.SDK_INT,
            sdkName,
            Build.VERSION.RELEASE,
            Build.SERIAL,
            Build.TAGS,
            Build.TYPE,
            Build.USER,
            1L,
            "1.13.1"
        )

        // The class is not a data class, so equality is spelled out field by field in declaration
        // order. A new field must be added here, in hashCode and in toString.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BuildInfoData) return false

            if (applicationId != other.applicationId) return false
            if (board != other.board) return false
            if (bootloader != other.bootloader) return false
            if (brand != other.brand) return false
            if (buildType != other.buildType) return false
            if (cpuAbi != other.cpuAbi) return false
            if (cpuAbi2 != other.cpuAbi2) return false
            if (device != other.device) return false
            if (display != other.display) return false
            if (fingerprint != other.fingerprint) return false
            if (hardware != other.hardware) return false
            if (host != other.host) return false
            if (id != other.id) return false
            if (manufacturer != other.manufacturer) return false
            if (model != other.model) return false
            if (product != other.product) return false
            if (sdk != other.sdk) return false
            if (sdkName != other.sdkName) return false
            if (sdkRelease != other.sdkRelease) return false
            if (serial != other.serial) return false
            if (tags != other.tags) return false
            if (type != other.type) return false
            if (user != other.user) return false
            if (versionCode != other.versionCode) return false
            if (versionName != other.versionName) return false
            return true
        }

        // The hash is folded left to right as result = 31 * result + fieldHash, with Int overflow
        // wrapping silently. For example, after board the value is 31 * applicationId.hashCode() +
        // board.hashCode().
        override fun hashCode(): Int {
            var result = applicationId.hashCode()
            result = 31 * result + board.hashCode()
            result = 31 * result + bootloader.hashCode()
            result = 31 * result + brand.hashCode()
            result = 31 * result + buildType.hashCode()
            result = 31 * result + cpuAbi.hashCode()
            result = 31 * result + cpuAbi2.hashCode()
            result = 31 * result + device.hashCode()
            result = 31 * result + display.hashCode()
            result = 31 * result + fingerprint.hashCode()
            result = 31 * result + hardware.hashCode()
            result = 31 * result + host.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + manufacturer.hashCode()
            result = 31 * result + model.hashCode()
            result = 31 * result + product.hashCode()
            // sdk is added as is, since an Int's hash is its own value.
            result = 31 * result + sdk
            result = 31 * result + sdkName.hashCode()
            result = 31 * result + sdkRelease.hashCode()
            result = 31 * result + serial.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + user.hashCode()
            // Long.hashCode combines the upper and lower 32 bits, so versionCode 1 contributes 1.
            result = 31 * result + versionCode.hashCode()
            result = 31 * result + versionName.hashCode()
            return result
        }

        // The output uses property names rather than the serialized r-keys.
        override fun toString(): String {
            return "BuildInfoData(applicationId=$applicationId, board=$board, bootloader=$bootloader, brand=$brand, buildType=$buildType, cpuAbi=$cpuAbi, cpuAbi2=$cpuAbi2, device=$device, display=$display, fingerprint=$fingerprint, hardware=$hardware, host=$host, id=$id, manufacturer=$manufacturer, model=$model, product=$product, sdk=$sdk, sdkName=$sdkName, sdkRelease=$sdkRelease, serial=$serial, tags=$tags, type=$type, user=$user, versionCode=$versionCode, versionName=$versionName)"
        }


    }
}
