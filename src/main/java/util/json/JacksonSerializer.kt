/*
 * Serializes any object to JSON bytes through a Jackson ObjectMapper built on JsonFactoryImpl, and
 * reads bytes back, always as a Config2.
 */
package util.json

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import util.e10.Serializer
import util.protocol.Config2
import util.zz.JsonFactoryImpl

class JacksonSerializer: Serializer() {
    private val objectMapper: ObjectMapper = ObjectMapper(JsonFactoryImpl())
        .registerKotlinModule()

    override fun <T> serialize(obj: T): ByteArray {
        return objectMapper.writeValueAsBytes(obj)
    }

    override fun deserialize(bytes: ByteArray): Any? {
        return objectMapper.readValue(bytes, Config2::class.java)
    }
}
