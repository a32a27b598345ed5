package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.Error
import com.dratarel.mobile.hybrid.model.common.Message
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call

object GeneralRetrofitRequestHandler {

    /**
     * Runs the call synchronously on the calling thread and never throws: a body is SUCCESS (an
     * empty body or collection EMPTY), a non-2XX status an ERROR with the server's messages, an
     * exception an ERROR that carries it.
     */
    fun <T> execute(request: Call<T>): CustomResponse<T> = try {
        val httpResponse = request.execute()
        if (httpResponse.isSuccessful) {
            when (val data = httpResponse.body()) {
                null -> CustomResponse.empty()
                is Collection<*> -> if (data.isEmpty()) CustomResponse.empty() else CustomResponse.success(data)
                else -> CustomResponse.success(data)
            }
        } else {
            CustomResponse.error(Error.NetworkError(httpResponse.code(), null, httpResponse.message(),
                readMessages(httpResponse.errorBody()?.string())), null)
        }
    } catch (exception: Exception) {
        CustomResponse.error(Error.NetworkError(0, exception, exception.message), null)
    }

    /** The error body is a JSON list of messages; anything else gives no messages. */
    private fun readMessages(body: String?): List<Message>? = try {
        Gson().fromJson(body, object : TypeToken<List<Message>>() {}.type)
    } catch (e: Exception) {
        null
    }
}
