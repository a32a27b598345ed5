// Stands in for the anti-fraud SDK's error reporter, tag helper, pool guard and its permission-check helpers on
// ActionHost (util.network), which are not in the tree; the helpers hand back the default value.
package util.network

import util.protocol.PermissionScope

object ErrorReporter {
    fun report(scope: PermissionScope) {}
}

object TagHelper {
    fun tagFor(owner: Any): String = owner.javaClass.simpleName
}

object ProcessPoolTaskGuard {
    fun reset() {}
}

fun <T> ActionHost.withReadPhoneStatePermissionCheck(
    defaultValue: T,
    block: () -> T,
    reportError: Boolean = true,
    onNotAllowed: PermissionScope.() -> Unit = {}
): T = defaultValue

fun <T> ActionHost.withBluetoothConnectPermissionCheck(
    defaultValue: T,
    block: () -> T,
    reportError: Boolean = true,
    onNotAllowed: PermissionScope.() -> Unit = {}
): T = defaultValue

fun <T> ActionHost.withReadExternalStoragePermissionCheck(
    defaultValue: T,
    block: () -> T,
    onNotAllowed: PermissionScope.() -> Unit = {}
): T = defaultValue
