package util.cookie

import util.json.Dispatcher
import util.control.ApiVersion
import util.control.SessionLifecycle
import util.gson.GsonSerializerFactory
import util.protocol.Config2
import util.protocol.UpRequest

/**
 * Entry point to send a request with provided parameters through HTTP.
 */
internal class RequestSender(
    private val httpApi: HttpApi,
    private val downRequestProcessor: SessionLifecycle,
) {

    /**
     * Sends [upRequest] through HTTP, serialized for [protocolVersion], and returns the
     * response code.
     */
    fun sendRequest(protocolVersion: ApiVersion, upRequest: UpRequest): Int {
        // The serializer picks the wire format, and the same one decodes the reply.
        val serializer = when (protocolVersion) {
            ApiVersion.V1 -> GsonSerializerFactory.create()
            ApiVersion.V2 -> Dispatcher.create()
        }
        upRequest.updateTimestamp()


        // Encryption and compression happen inside postEncrypted, whichever serializer is used.
        val (responseCode, responseBody) = httpApi.postEncrypted(serializer.serialize(upRequest), protocolVersion.value)
        // A failed request gives a null body, so config is applied only on a response.
        responseBody?.let {
            val config = serializer.deserialize(it) as Config2
            downRequestProcessor.configure(config)
        }

        // The code is 0 on general failure and 408 on a timeout.
        return responseCode
    }

}
