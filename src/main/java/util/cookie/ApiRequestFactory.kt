package util.cookie

import util.control.SessionLifecycle
import util.crypto.Cipher

/**
 * Factory for creating API request objects.
 */
internal class ApiRequestFactory(
    private val httpApi: HttpApi,
    private val downRequestProcessor: SessionLifecycle,
    private val encryptionManager: Cipher
) {

    /**
     * Creates a new [Heartbeat] that uses the HTTP API.
     */
    fun createUpdater(): Heartbeat {
        // Every call returns a new instance sharing the same HttpApi.
        return Heartbeat(httpApi)
    }

    /**
     * Creates a new SessionInitializer.
     */
    fun createSessionInitializer(): SessionInitializer {
        return SessionInitializer(httpApi, downRequestProcessor, encryptionManager)
    }

    /**
     * Creates a new RequestSender with the provided HTTP API and down request processor.
     */
    fun createRequestSender(): RequestSender {
        // Gets no cipher, since encryption happens inside HttpApi.
        return RequestSender(httpApi, downRequestProcessor)
    }

}
