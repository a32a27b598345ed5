/*
 * Top-level wrapper holding the list of DownMessages under key c1.
 */
package util.protocol

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

data class DownRequest(
    @JsonProperty("c1")
    @SerializedName("c1")
    val downMessages: List<DownMessage>
)
