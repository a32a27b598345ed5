/*
 * Shared-preferences store for the installed-apps cache, with logging switched by the global
 * LoggingState.
 */
package util.hashcache

import util.control.LoggingState
import util.control.SystemServices
import util.network.Loggable

internal class AppsPreferencesStore(
    contextRepository: SystemServices,
) : SharedPrefsStore(contextRepository, "9q72zXhVmdkkTpHf"), Loggable {

    override val isLoggingEnabled: Boolean
        get() = LoggingState.isEnabled()

}
