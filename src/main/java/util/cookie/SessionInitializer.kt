/*
 * Performs the handshake by building a one-message UpRequest that carries the platform name, an
 * SDK version string and the key from wrapAesKey. It sends this unencrypted through sendPost,
 * passes the returned Config2 to the SessionLifecycle and returns the received cookies.
 */
package util.cookie

import util.control.SessionLifecycle
import util.crypto.Cipher
import util.protocol.ArgKeys
import util.protocol.Config2
import util.protocol.MessageTypes
import util.protocol.UpMessage
import util.protocol.UpMessageArg
import util.protocol.UpRequest
import util.gson.GsonSerializerFactory
import util.shared.toAsciiString

/**
 * Initializes a SDK session with the server.
 */
internal class SessionInitializer(
    private val httpApi: HttpApi,
    private val downRequestProcessor: SessionLifecycle,
    private val encryptionManager: Cipher
) {

    /**
     * Performs JSON-based handshake that fetches session cookies for further communication.
     * Returns [Cookies.empty] when the handshake fails.
     */
    fun handshake(): Cookies {
        // The handshake is always serialized with the Gson serializer, whatever protocol version
        // later requests use.
        val serializer = GsonSerializerFactory.create()

        val downRequest = UpRequest(
            messages = listOf(
                UpMessage(
                    code = MessageTypes.code(3),
                    args = listOf(
                        UpMessageArg(ArgKeys.key(2), "ANDROID"),
                        UpMessageArg(ArgKeys.key(3), "1.13.1"),
                        UpMessageArg(ArgKeys.key(21), encryptionManager.wrapAesKey().toAsciiString())
                    )
                )
            ),
            responses = emptyList(),
            scope = emptyList(),
            timestamp = -1
        )

        downRequest.updateTimestamp()
        // A null result, from visit cookies being present or a failed request, returns empty
        // cookies and leaves the configuration untouched.
        val responseWithCookies = httpApi.sendPost(serializer.serialize(downRequest))
            ?: return Cookies.empty()
        // A response that does not deserialize to Config2 throws ClassCastException, which this
        // method does not catch.
        val config = serializer.deserialize(responseWithCookies.response) as Config2
        downRequestProcessor.configure(config)
        return responseWithCookies.cookies
    }

}
