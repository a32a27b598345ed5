/*
 * One entry of a DownRequest: a type string, its DownMessageArgs and a nullable callback id, each
 * under a short key.
 */
package util.protocol

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

data class DownMessage(
    @JsonProperty("c4")
    @SerializedName("c4")
    val downMessageType: String,
    @JsonProperty("c2")
    @SerializedName("c2")
    val downMessageArgs: DownMessageArgs,
    @JsonProperty("c3")
    @SerializedName("c3")
    val downMessageCallbackId: Long?
)
