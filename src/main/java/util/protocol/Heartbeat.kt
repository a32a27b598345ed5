/*
 * Heartbeat record that turns itself into an UpMessage through UpMessageSource.
 */
package util.protocol

import util.upstream.UpMessageSource

data class Heartbeat(
    val time: Long,
    val expiration: Long,
    val id: String
) : UpMessageSource {
    /**
     * Only id goes into the message; time and expiration are dropped.
     */
    override fun toUpMessage(): UpMessage =
        UpMessage(
            MessageTypes.fromCode(2),
            listOf(
                UpMessageArg(
                    ArgKeys.fromCode(5),
                    id
                )
            )
        )
}
