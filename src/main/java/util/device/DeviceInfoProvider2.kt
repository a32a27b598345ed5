/*
 * Collects a snapshot of the device: the Android ID, a device identifier, the real screen size,
 * the display density, the processor count, and whether the identifier was generated rather than
 * read from telephony. When ApiLevels.isPostQ holds, the identifier is the UUID kept in
 * DeviceIdStore. Otherwise the telephony device ID is read inside a phone-state permission check,
 * and the stored UUID is used if that read yields null or throws. The result is a DeviceInfoData.
 */
package util.device

import android.annotation.SuppressLint
import android.graphics.Point
import android.provider.Settings
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import util.control.ContextRepository
import util.control.SdkComponents
import util.hashcache.DeviceIdStore
import util.network.withReadPhoneStatePermissionCheck
import util.scan.AppScanTask
import util.shared.ApiLevels
import util.shared.orDefault
import util.shared.round

class DeviceInfoProvider2(bridge: SdkComponents) : AppScanTask(bridge) {

    /**
     * Persists the generated UUID, so repeated collections report the same identifier.
     */
    private val uuidStore = DeviceIdStore(bridge.getEventSender())

    @SuppressLint("NewApi")
    private fun getRealDisplaySize(): Point {
        val windowManager = context().windowManager()
        val display = windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)

        return realSize
    }

    override fun collect(): Any {
        val context = context() as ContextRepository
        val contentResolver = context.contentResolver()

        val androidId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orDefault("unknown")
        val deviceId =
            if (ApiLevels.isPostQ()) {
                getOrCreateUuid()
            } else actionHost().withReadPhoneStatePermissionCheck(getOrCreateUuid(), {
                try {
                    (context() as ContextRepository).telephonyManager().deviceId.orDefault(getOrCreateUuid())
                } catch (throwable: Throwable) {
                    getOrCreateUuid()
                }
            }) { checkPermission(this) }

        // Normalised so the height is the shorter side and the width the longer, whatever the
        // orientation; e.g. a real size of 2340x1080 gives height 1080 and width 2340.
        val displayRealHeight = min(getRealDisplaySize().x, getRealDisplaySize().y)
        val displayRealWidth = max(getRealDisplaySize().x, getRealDisplaySize().y)

        val dpi = context.resources().displayMetrics.density.round()

        val isDeviceIdGenerated =
            if (ApiLevels.isPostQ()) {
                true
            } else actionHost().withReadPhoneStatePermissionCheck(true, {
                try {
                    val deviceIdSupplier: String? = context().telephonyManager().deviceId
                    deviceIdSupplier.isNullOrBlank()
                } catch (throwable: Throwable) {
                    true
                }
            })

        val deviceInfoData =
            DeviceInfoData(
                androidId = androidId,
                deviceId = deviceId,
                displayHeight = displayRealHeight,
                displayWidth = displayRealWidth,
                dpi = dpi,
                numberOfProcessors = Runtime.getRuntime().availableProcessors(),
                isDeviceIdGenerated = isDeviceIdGenerated
            )

        return deviceInfoData
    }


    /**
     * Returns the stored identifier, or first generates a random UUID and stores it, so all later
     * calls return the same value.
     */
    private fun getOrCreateUuid(): String {
        val uuidOrNull = uuidStore.getDeviceId()
        val uuid: String = uuidOrNull ?: UUID.randomUUID().toString().also(uuidStore::setDeviceId)

        return uuid
    }

    /**
     * The SerializedName keys s1–s7 form the Gson output, so renaming these properties does not
     * change the serialized form.
     */
    data class DeviceInfoData(
        @SerializedName("s1") val androidId: String,
        @SerializedName("s2") val deviceId: String,
        @SerializedName("s3") val displayHeight: Int,
        @SerializedName("s4") val displayWidth: Int,
        @SerializedName("s5") val dpi: Float,
        @SerializedName("s6") val numberOfProcessors: Int,
        @SerializedName("s7") val isDeviceIdGenerated: Boolean
    )
}
