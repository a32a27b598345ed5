/*
 * Gathers the device's installed accessibility services and whether accessibility is switched on,
 * returning them as one serializable record. collect() reads two secure settings and then turns
 * each service from the accessibility manager into an item. Each item is filled from the cached
 * package lookups in the components, with its hashes and its readable capability, feedback and
 * flag labels. Items whose APK hash is unknown or that have no signature hashes are dropped. The
 * label maps sit in the companion and are built once, based on the API level.
 */
package util.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.provider.Settings
import com.google.gson.annotations.SerializedName
import util.control.ContextRepository
import util.control.SdkComponents
import util.hashcache.AppHashCache
import util.hashcache.InstalledAppsCache
import util.scan.AppScanTask
import util.shared.ApiLevels

internal class AccessibilityServicesCollector(bridge: SdkComponents) : AppScanTask(bridge) {

    /**
     * Top-level result: the global accessibility switch plus the kept per-service items,
     * serialized under the short keys in the annotations.
     */
    data class AccessibilityServicesData(
        @SerializedName("v10")
        val accessibilityEnabled: Boolean,
        @SerializedName("v11")
        val accessibilityServices: List<AccessibilityServiceDataItem>
    )

    /**
     * One entry per kept service; versionCode falls back to -1 and the text fields to "unknown"
     * when the owning package cannot be found.
     */
    data class AccessibilityServiceDataItem(
        @SerializedName("v12")
        val accessibilityServiceName: String,
        @SerializedName("v13")
        val accessibilityAppPackageName: String,
        @SerializedName("v14")
        val accessibilityAppVersionCode: Int,
        @SerializedName("v15")
        val accessibilityAppSourceDir: String,
        @SerializedName("v16")
        val accessibilityAppApkHash: String,
        @SerializedName("v17")
        val accessibilityAppSignaturesHashes: List<String>,
        @SerializedName("v18")
        val accessibilityCapabilities: String,
        @SerializedName("v19")
        val accessibilityFeedbackType: String,
        @SerializedName("v20")
        val accessibilityFlags: String,
        @SerializedName("v24")
        val accessibilityServiceEnabled: Boolean
    )

    override fun collect(): Any {
        /**
         * A missing setting reads as 0, so enabled is true only when the stored value is exactly
         * 1.
         */
        val enabled = Settings.Secure.getInt((bridge() as ContextRepository).contentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
        val repository = bridge() as ContextRepository
        /**
         * A null setting becomes an empty string, which makes every item's enabled flag false
         * further down.
         */
        val enabledServices = Settings.Secure.getString(repository.contentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: ""
        val installedPackages = components().packageServices().installedPackages()
        val packageInfoProvider = components().packageServices().packageInfoProvider()

        /**
         * A null list from the manager gives an empty result; after mapping, entries with an
         * unknown APK hash or no signature hashes are removed.
         */
        val services = repository.accessibilityManager().getInstalledAccessibilityServiceList()?.map { info ->
            val targetPackageName = info.resolveInfo.serviceInfo.packageName
            val packageInfo = (installedPackages as InstalledAppsCache).getPackageInfo(targetPackageName)
            val applicationInfo = packageInfo?.applicationInfo
            val name = info.resolveInfo.serviceInfo.name
            // On Pie and later the long version code is narrowed to Int; in either branch an
            // absent package yields null and then -1.
            val versionCode = if (ApiLevels.isAtLeastPie()) {
                packageInfo?.longVersionCode?.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo?.versionCode
            } ?: -1
            val sourceDir = applicationInfo?.sourceDir ?: "unknown"
            // The hash cache is queried only when both the package and its application info exist.
            val apkHash = if (packageInfo == null || applicationInfo == null) {
                "unknown"
            } else {
                (packageInfoProvider as AppHashCache).getApkHash(packageInfo) ?: "unknown"
            }
            // Pie and later take the content signers from signingInfo; a null at any step gives an
            // empty hash list, so the item is filtered out.
            val signatures = if (ApiLevels.isAtLeastPie()) {
                packageInfo?.signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                packageInfo?.signatures
            }
            val signaturesHashes = signatures?.map { signature ->
                (packageInfoProvider as AppHashCache).getSignatureHash(signature)
            } ?: emptyList()
            
            val capabilities = info.capabilities
            // Keeps each map entry whose bit is set in the mask and joins the labels in map order;
            // below Nougat the map is empty, so the string is empty.
            val capabilitiesStr = capabilityNames
                .filterKeys { it and capabilities != 0 }
                .values
                .joinToString(",")
            // The when compares for exact equality, so a combined mask such as spoken plus haptic
            // falls through to "unknown".
            val feedbackType = when {
                info.feedbackType == AccessibilityServiceInfo.FEEDBACK_AUDIBLE -> "FEEDBACK_AUDIBLE"
                info.feedbackType == AccessibilityServiceInfo.FEEDBACK_GENERIC -> "FEEDBACK_GENERIC"
                info.feedbackType == AccessibilityServiceInfo.FEEDBACK_HAPTIC -> "FEEDBACK_HAPTIC"
                info.feedbackType == AccessibilityServiceInfo.FEEDBACK_SPOKEN -> "FEEDBACK_SPOKEN"
                info.feedbackType == AccessibilityServiceInfo.FEEDBACK_VISUAL -> "FEEDBACK_VISUAL"
                // Where braille is unsupported the comparison is against -1, so this branch then
                // matches only a feedbackType of -1.
                info.feedbackType == (if (ApiLevels.supportsBrailleFeedback()) AccessibilityServiceInfo.FEEDBACK_BRAILLE else -1) -> "FEEDBACK_BRAILLE"
                else -> "unknown"
            }
            val flags = info.flags
            // For example, flags 17 sets bits 1 and 16, giving "DEFAULT,REPORT_VIEW_IDS"; label
            // order follows map insertion, so 32 is listed before 16.
            val flagsStr = flagNames
                .filterKeys { it and flags != 0 }
                .values
                .joinToString(",")
            // This is a plain substring test: it is true whenever the service class name appears
            // anywhere in the setting text.
            val accessibilityEnabled = enabledServices.contains(name)
            
            AccessibilityServiceDataItem(
                name,
                targetPackageName,
                versionCode,
                sourceDir,
                apkHash,
                signaturesHashes,
                capabilitiesStr,
                feedbackType,
                flagsStr,
                accessibilityEnabled
            )
        }?.filter { it.accessibilityAppApkHash != "unknown" && it.accessibilityAppSignaturesHashes.isNotEmpty() } ?: emptyList()

        return AccessibilityServicesData(enabled, services)
    }

    companion object {
        /**
         * Filled only on Nougat and later; on older levels both branches give an empty map.
         */
        private val capabilityNames: Map<Int, String> = if (ApiLevels.isAtLeastJellyBeanMr2()) (if (ApiLevels.isAtLeastNougat()) mapOf(
            AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT to "CAN_RETRIEVE_WINDOW_CONTENT",
            AccessibilityServiceInfo.CAPABILITY_CAN_REQUEST_TOUCH_EXPLORATION to "CAN_REQUEST_TOUCH_EXPLORATION",
            AccessibilityServiceInfo.CAPABILITY_CAN_REQUEST_FILTER_KEY_EVENTS to "CAN_REQUEST_FILTER_KEY_EVENTS"
        ) + mapOf(
            AccessibilityServiceInfo.CAPABILITY_CAN_CONTROL_MAGNIFICATION to "CAN_CONTROL_MAGNIFICATION",
            AccessibilityServiceInfo.CAPABILITY_CAN_PERFORM_GESTURES to "CAN_PERFORM_GESTURES"
        ) else mapOf()) else mapOf()

        // Each flag bit is reported under its own label.
        private val flagNames: Map<Int, String> = if (ApiLevels.isAtLeastJellyBeanMr2()) (if (ApiLevels.isAtLeastOreo()) mapOf(
            1 to "DEFAULT",
            2 to "INCLUDE_NOT_IMPORTANT_VIEWS",
            4 to "REQUEST_TOUCH_EXPLORATION_MODE",
            8 to "REQUEST_ENHANCED_WEB_ACCESSIBILITY",
            32 to "REQUEST_FILTER_KEY_EVENTS",
            16 to "REPORT_VIEW_IDS"
        ) + mapOf(
            64 to "RETRIEVE_INTERACTIVE_WINDOWS"
        ) else mapOf()) else mapOf()
    }
}
