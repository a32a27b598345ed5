package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.Error
import com.dratarel.mobile.hybrid.model.common.Message
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call

object GeneralRetrofitRequestHandler {

    /**
     * Runs the call synchronously on the calling thread and never throws. A body is SUCCESS (no body or an empty
     * collection is EMPTY); a non-2xx status is ERROR with the status and the server's messages; an exception is
     * ERROR carrying it.
     */
    fun <T> execute(request: Call<T>): CustomResponse<T> = try {
        // This call blocks. On Android's main thread the network call throws, and the catch below
        // turns that into ERROR.
        val response = request.execute()
        if (response.isSuccessful) {
            when (val data = response.body()) {
                null -> CustomResponse.empty()
                is Collection<*> -> if (data.isEmpty()) CustomResponse.empty() else CustomResponse.success(data)
                else -> CustomResponse.success(data)
            }
        } else {
            // The error body is read only on failures. Its messages are null if the body is absent
            // or is not a message list.
            CustomResponse.error(
                Error.NetworkError(response.code(), null, response.message(), parseMessages(response.errorBody()?.string())), null
            )
        }
    } catch (exception: Exception) {
        // Status 0 marks a failure with no usable HTTP response, such as no connection or a body
        // the converter could not read.
        CustomResponse.error(Error.NetworkError(0, exception, exception.message), null)
    }

    /** The error body is a JSON list of messages; anything else gives none. */
    private fun parseMessages(body: String?): List<Message>? = try {
        // Gson returns null for a null body without throwing.
        Gson().fromJson<List<Message>>(body, object : TypeToken<List<Message>>() {}.type)
    } catch (exception: Exception) {
        null
    }
}
