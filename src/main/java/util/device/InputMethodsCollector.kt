/*
 * Builds a serializable snapshot of the input methods enabled on the device. collect asks the
 * input method manager for the enabled list, turns each entry into an InputMethodItem, and wraps
 * the list in InputMethodsData. Each item records identity fields from the entry's service info
 * plus three flags: whether it matches the secure default-input-method setting, whether its
 * application is a system app, and whether its service is enabled. Both data classes use
 * hand-written value equality, and their JSON keys are set by @SerializedName.
 */
package util.device

import android.provider.Settings
import com.google.gson.annotations.SerializedName
import util.control.ContextRepository
import util.control.SdkComponents
import util.scan.AppScanTask

class InputMethodsCollector(bridge: SdkComponents) : AppScanTask(bridge) {
    override fun collect(): InputMethodsData {
        // The cast throws ClassCastException if the base class returns a repository of another
        // type; this repository supplies both the input method manager and the content resolver
        // used below.
        val selfContextRepository = contextRepository() as ContextRepository
        val enabledInputMethodList =
            selfContextRepository.getInputMethodManager().getEnabledInputMethodList()
        // Presized to the enabled count, so the result holds exactly one item per enabled input
        // method, in the order the manager returns them.
        val arrayList = ArrayList<InputMethodItem>(enabledInputMethodList.size)
        for (inputMethodInfo in enabledInputMethodList) {
            val id = inputMethodInfo.id
            val packageName = inputMethodInfo.packageName
            val serviceName = inputMethodInfo.serviceName
            val permission = inputMethodInfo.serviceInfo.permission
            // The secure setting is read again for every entry; an entry counts as default only
            // when its id equals that string exactly, so when the setting is unset no entry is
            // marked default.
            val isDefault =
                inputMethodInfo.id == Settings.Secure.getString(
                    selfContextRepository.getContentResolver(),
                    "default_input_method"
                )
            // Tests the lowest bit of the application flags, which Android defines as FLAG_SYSTEM;
            // for example, flags 0x3 give true and 0x2 give false.
            val isSystemApp =
                (inputMethodInfo.serviceInfo.applicationInfo.flags and 1) == 1
            val isEnabled = inputMethodInfo.serviceInfo.enabled
            val item = InputMethodItem(
                inputMethodId = id,
                inputMethodPackageName = packageName,
                inputMethodServiceName = serviceName,
                inputMethodServicePermission = permission,
                inputMethodIsDefault = isDefault,
                inputMethodIsSystemApp = isSystemApp,
                inputMethodIsEnabled = isEnabled
            )
            arrayList.add(item)
        }
        return InputMethodsData(arrayList)
    }

    class InputMethodsData(
        @SerializedName("i1")
        private val inputMethods: ArrayList<InputMethodItem>
    ) {
        /**
         * Equality delegates to the list, so two snapshots are equal only if they hold equal items
         * in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputMethodsData) return false

            if (inputMethods != other.inputMethods) return false

            return true
        }

        override fun hashCode(): Int {
            return inputMethods.hashCode()
        }

        override fun toString(): String {
            return "InputMethodsData(" +
                    "inputMethods=$inputMethods" +
                    ")"
        }
    }

    class InputMethodItem(
        @SerializedName("i2")
        private val inputMethodId: String,
        @SerializedName("i3")
        private val inputMethodPackageName: String,
        @SerializedName("i4")
        private val inputMethodServiceName: String,
        @SerializedName("i5")
        private val inputMethodServicePermission: String,
        @SerializedName("i6")
        private val inputMethodIsDefault: Boolean,
        @SerializedName("i7")
        private val inputMethodIsSystemApp: Boolean,
        @SerializedName("i8")
        private val inputMethodIsEnabled: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputMethodItem) return false

            if (inputMethodId != other.inputMethodId) return false
            if (inputMethodPackageName != other.inputMethodPackageName) return false
            if (inputMethodServiceName != other.inputMethodServiceName) return false
            if (inputMethodServicePermission != other.inputMethodServicePermission) return false
            if (inputMethodIsDefault != other.inputMethodIsDefault) return false
            if (inputMethodIsSystemApp != other.inputMethodIsSystemApp) return false
            if (inputMethodIsEnabled != other.inputMethodIsEnabled) return false

            return true
        }

        /**
         * Combines the fields in declaration order with multiplier 31, with each boolean counting
         * as 1 or 0; it covers the same fields equals compares, so equal items hash alike.
         */
        override fun hashCode(): Int {
            var result: Int = inputMethodId.hashCode()
            result = 31 * result + inputMethodPackageName.hashCode()
            result = 31 * result + inputMethodServiceName.hashCode()
            result = 31 * result + inputMethodServicePermission.hashCode()
            result = 31 * result + (if (inputMethodIsDefault) 1 else 0)
            result = 31 * result + (if (inputMethodIsSystemApp) 1 else 0)
            result = 31 * result + (if (inputMethodIsEnabled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "InputMethodsDataItem(" +
                    "inputMethodId=$inputMethodId, " +
                    "inputMethodPackageName=$inputMethodPackageName, " +
                    "inputMethodServiceName=$inputMethodServiceName, " +
                    "inputMethodServicePermission=$inputMethodServicePermission, " +
                    "inputMethodIsDefault=$inputMethodIsDefault, " +
                    "inputMethodIsSystemApp=$inputMethodIsSystemApp, " +
                    "inputMethodIsEnabled=$inputMethodIsEnabled" +
                    ")"
        }
    }
}
