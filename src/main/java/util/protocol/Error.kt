/*
 * An error's type and message, bound to short keys on fields for Jackson and Gson.
 */
package util.protocol

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

data class Error(
    @field:JsonProperty("b14")
    @SerializedName("b14")
    val errorType: String,
    @field:JsonProperty("b13")
    @SerializedName("b13")
    val errorMessage: String
)
