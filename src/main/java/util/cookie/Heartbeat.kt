/*
 * Builds an up request holding a single message that carries the heartbeat id. It stamps the
 * request, serializes it and posts it encrypted through HttpApi with protocol version 1. Nothing
 * is returned, so any result from postEncrypted is dropped.
 */
package util.cookie

import util.gson.Serializers
import util.protocol.ArgKeys
import util.protocol.MessageTypes
import util.protocol.UpMessage
import util.protocol.UpMessageArg
import util.protocol.UpRequest

/**
 * sends the heartbeat to the server
 */
internal class Heartbeat(private val httpApi: HttpApi) {

    fun sendHeartbeat(heartbeatId: String) {

        val serializer = Serializers.get()

        // heartbeat request
        val request = UpRequest(
            listOf(
                UpMessage(
                    MessageTypes.fromCode(5),
                    listOf(
                        UpMessageArg(
                            ArgKeys.fromCode(5),
                            heartbeatId
                        )
                    )
                )
            ),
            emptyList(),
            emptyList(),
            -1L,
        )
        // This must run before serialize so that the stamp becomes part of the posted payload.
        request.updateTimestamp()

        serializer.serialize(request).also {
            // send heartbeat
            httpApi.postEncrypted(
                toPost = it,
                protocolVersion = 1,
            )
        }

    }

}
