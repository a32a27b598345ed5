package util.network

import util.control.RequestState

/**
 * Checks whether a screen is permitted by the server configuration.
 */
class ScreenAccessChecker(private val serverConfiguration: RequestState) {

    /**
     * Returns true if [screenId] matches the permitted screens of [serverConfiguration].
     */
    fun isScreenAllowed(screenId: String) =
        listOf(screenId).filterByWildcards(serverConfiguration.permittedScreens())
            .isNotEmpty()
}
