/*
 * Gates blocks of work behind Android runtime permissions. Each helper checks permissions through
 * trackPermission and runs the block when they are granted. Otherwise it returns a default after
 * reportMissingPermissions logs the miss, optionally sends a PERMISSION_NOT_GRANTED report, and
 * calls the caller's errorBlock. Most single-permission helpers delegate to runIfGranted;
 * withPermissions needs every listed permission, while withLocation accepts either one. Every
 * check also updates the stored set of denied permissions.
 */
package util.network

import android.Manifest
import android.util.Log
import util.control.LoggingState
import util.control.SystemServices
import util.protocol.ErrorCode
import util.protocol.PermissionScope
import util.shared.isAndroid12OrHigher
import util.shared.trackPermission

@Suppress("TooManyFunctions")
class PermissionChecker(private val contextRepository: SystemServices) : ActionHost,
    Loggable {

    /**
     * Runs [block] only if all [permissions] are granted, while [runIfGranted]
     * only checks one at a time.
     */
    fun withPermissions(
        permissions: List<String>,
        block: () -> Any?,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): Any? {
        // A list of permissions that aren't currently granted by the user.
        val notGrantedPermissions = permissions.filter {
            // Every listed permission is checked, so the stored denied set is updated for each one
            // rather than stopping at the first miss.
            !trackPermission(contextRepository, it)
        }
        return if (notGrantedPermissions.isEmpty()) {
            // All permissions are granted.
            block()
        } else {
            // Missing permissions are reported as one comma-separated string, such as "a, b", and
            // the caller gets the string "unknown" instead of a typed default.
            reportMissingPermissions(notGrantedPermissions.joinToString(), reportError, errorBlock)
            "unknown"
        }
    }

    /**
     * Shared path for the single-permission helpers: returns block's value when granted, otherwise
     * reports the miss and returns defaultValue unchanged, which may be null.
     */
    private fun <T> runIfGranted(
        permission: String,
        defaultValue: T,
        block: () -> T,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): T = if (trackPermission(contextRepository, permission)) {
        block()
    } else {
        reportMissingPermissions(permission, reportError, errorBlock)
        defaultValue
    }

    override fun <T> withReadPhoneState(
        defaultValue: T,
        block: () -> T,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): T = runIfGranted(
        Manifest.permission.READ_PHONE_STATE,
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    override fun <T> withReadExternalStorage(
        defaultValue: T,
        block: () -> T,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): T = runIfGranted(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    override fun <T> withNetworkState(
        defaultValue: T,
        block: () -> T,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): T = runIfGranted(
        Manifest.permission.ACCESS_NETWORK_STATE,
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    fun withBluetooth(
        defaultValue: Boolean?,
        block: () -> Any?,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): Any? = runIfGranted(
        Manifest.permission.BLUETOOTH,
        defaultValue,
        block,
        reportError,
        errorBlock
    )


    fun withFineLocation(
        defaultValue: Unit?,
        block: () -> Any?,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): Any? = runIfGranted(
        Manifest.permission.ACCESS_FINE_LOCATION,
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    fun withBluetoothConnect(
        defaultValue: List<*>?,
        block: () -> Any?,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): Any? = runIfGranted(
        if (isAndroid12OrHigher()) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        },
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    /**
     * Runs [block] if coarse or fine location permission is granted.
     */
    fun withLocation(
        defaultValue: Unit?,
        block: () -> Any?,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): Any? {
        val permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // any stops at the first granted permission, so when coarse location is granted, fine
        // location is not checked and its stored state is left as it was.
        return if (permissions.any { trackPermission(contextRepository, it) }) {
            block()
        } else {
            // Reached only when neither permission is granted, so both names are reported.
            reportMissingPermissions(permissions.joinToString(), reportError, errorBlock)
            defaultValue
        }
    }

    /**
     * If successful, [block] is run, while [defaultValue] is returned in case of an error.
     */
    fun <T> withInternet(
        defaultValue: T,
        block: () -> T,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ): T = runIfGranted(
        Manifest.permission.INTERNET,
        defaultValue,
        block,
        reportError,
        errorBlock
    )

    fun reportMissingPermissions(
        permissionsList: String,
        reportError: Boolean,
        errorBlock: (PermissionScope) -> Unit
    ) {
        if (isLoggingEnabled) {
            val message = "Some permissions not granted: $permissionsList"
            message.chunked(4_000).forEach {
                Log.e(tag, it)
            }
        }
        val permissionScope = PermissionScope(
            errorCode = ErrorCode.PERMISSION_NOT_GRANTED.code,
            message = permissionsList
        )
        // errorBlock runs on every miss whether or not the report is sent; reportError only
        // controls the call to ErrorReporter.
        if (reportError) {
            ErrorReporter.report(permissionScope)
        }
        errorBlock(permissionScope)
    }

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled
}
