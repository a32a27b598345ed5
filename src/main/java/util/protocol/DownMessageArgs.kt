/*
 * Carries the arguments of one DownMessage as flat optional fields, each mapped to a short JSON
 * key under both Jackson and Gson annotations so either library reads the same text. Every field
 * is nullable and defaults to null, so a message can carry only the keys that apply to it.
 */
package util.protocol

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

/**
 * downMessageFlushIntervalPattern is a list of integer lists, so its JSON value must be an array
 * of arrays, such as [[1,2],[3]].
 */
data class DownMessageArgs(
    @JsonProperty("c5")
    @SerializedName("c5")
    val downMessageArgsKeys: List<String>? = null,
    @JsonProperty("c26")
    @SerializedName("c26")
    val downMessageParts: List<String>? = null,
    @JsonProperty("c7")
    @SerializedName("c7")
    val downMessageHeartbeatSleep: Long? = null,
    @JsonProperty("c6")
    @SerializedName("c6")
    val downMessageHeartbeatId: String? = null,
    @JsonProperty("c10")
    @SerializedName("c10")
    val downMessageGzipEnabled: Boolean? = null,
    @JsonProperty("c8")
    @SerializedName("c8")
    val downMessageLoggingEnabled: Boolean? = null,
    @JsonProperty("c9")
    @SerializedName("c9")
    val downMessageCollectDuration: Long? = null,
    @JsonProperty("c17")
    @SerializedName("c17")
    val downMessageMinimalSamplingPeriod: Long? = null,
    @JsonProperty("c18")
    @SerializedName("c18")
    val downMessagePermissionFilterPatterns: List<String>? = null,
    @JsonProperty("c19")
    @SerializedName("c19")
    val downMessageActionsDisabled: List<String>? = null,
    @JsonProperty("c20")
    @SerializedName("c20")
    val downMessageScreenIdFilterPatterns: List<String>? = null,
    @JsonProperty("c21")
    @SerializedName("c21")
    val downMessageFlushIntervalPattern: List<List<Int>>? = null,
    @JsonProperty("c22")
    @SerializedName("c22")
    val downMessageSamplingFrequency: Int? = null
)
