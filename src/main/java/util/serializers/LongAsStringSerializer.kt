/*
 * Writes a Long as its decimal text and parses it back, so a format sees a string instead of a
 * number.
 */
package util.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer

object LongAsStringSerializer : KSerializer<Long> {
    /**
     * The STRING kind makes formats such as JSON write the value quoted, for example 42 as "42".
     */
    override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Long {
        // Text that is not a valid Long, such as "12a" or a number past Long range, makes toLong
        // throw NumberFormatException.
        return decoder.decodeString().toLong()
    }
}
