// Stands in for the anti-fraud SDK's base of its one-shot collectors (util.scan.AppScanTask), which is not in the
// tree: the SDK parts its collectors reach, error reporting and the permission hooks.
package util.scan

import util.control.ContextRepository
import util.control.LoggingState
import util.control.SdkComponents
import util.manager.ManagerPair
import util.network.ActionHost
import util.network.Loggable
import util.protocol.ErrorCode
import util.protocol.PermissionScope

abstract class AppScanTask(val sdkComponents: SdkComponents) : Loggable {

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled()

    val actionHost: ActionHost? get() = sdkComponents.sessionStore

    abstract fun collect(): Any

    fun bridge(): SdkComponents = sdkComponents

    fun sdk(): SdkComponents = sdkComponents

    fun components(): ManagerPair = sdkComponents.requestManager

    fun actionHost(): ActionHost = sdkComponents.sessionStore

    fun context(): ContextRepository = sdkComponents.eventSender

    fun contextRepository(): ContextRepository = sdkComponents.eventSender

    fun services(): ContextRepository = sdkComponents.eventSender

    fun systemServices(): ContextRepository = sdkComponents.eventSender

    fun hashWallpaper(): String? = null

    fun checkPermission(scope: PermissionScope) {}

    fun applyPermissionScope(scope: PermissionScope) {}

    fun reportError(throwable: Throwable, errorCode: ErrorCode) {}

    fun onErrorThrowable(throwable: Throwable, errorCode: ErrorCode) {}
}
