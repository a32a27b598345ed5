/*
 * Converts any object to UTF-8 JSON bytes with a default Gson instance, and parses bytes back,
 * always as a Config2.
 */
package util.gson

import com.google.gson.GsonBuilder
import util.e10.Serializer
import util.protocol.Config2

class GsonSerializer: Serializer() {
    private val gson = GsonBuilder()
        .create()

    override fun <T> serialize(obj: T): ByteArray {
        val jsonStr = gson.toJson(obj)
        return jsonStr.toByteArray(Charsets.UTF_8)
    }

    override fun deserialize(bytes: ByteArray): Any? {
        val str = String(bytes, Charsets.UTF_8)
        // The target class is fixed, so the result is a Config2 or null, whatever type was
        // serialized.
        return gson.fromJson(str, Config2::class.java)
    }
}
