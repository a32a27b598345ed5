/*
 * Runs a Retrofit call synchronously on the calling thread and folds its outcome into an ApiResult
 * instead of letting exceptions escape. Successful responses become Success or Empty depending on
 * the body. Non-2XX codes and caught exceptions become Error, with an ErrorCode picked from the
 * HTTP status or the exception type.
 */
package com.dratarel.djp.data.network

import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

import retrofit2.Call
import retrofit2.HttpException

import util.common.ApiResult
import util.common.ErrorCode

object GeneralRetrofitRequestHandler {

    fun <T> executeRequest(request: Call<T>): ApiResult<T> = try {
        val httpResponse = request.execute()
        if (httpResponse.isSuccessful) {
            // Empty collections and null bodies, such as a 204 reply, both count as Empty, so an
            // empty list never reaches Success.
            when (val data = httpResponse.body()) {
                is Collection<*> -> {
                    if (data.isNotEmpty()) ApiResult.Success(data)
                    else ApiResult.Empty()
                }
                null -> {
                    ApiResult.Empty()
                }
                else -> ApiResult.Success(data)
            }
        } else {
            ApiResult.Error(resolveHttpStatusCode(httpResponse.code()), "Executing request failed")
        }
    } catch (sslException: SSLHandshakeException) {
        ApiResult.Error(ErrorCode.SSL_HANDSHAKE_EXCEPTION, "SSL handshake exception: ${sslException.message}")
    } catch (timeoutException: SocketTimeoutException) {
        ApiResult.Error(ErrorCode.NETWORK_EXCEPTION, "Request timed out: ${timeoutException.message}")
    } catch (networkException: HttpException) {
        ApiResult.Error(resolveHttpStatusCode(networkException), "Non 2XX HTTP status returned: ${networkException.message}")
    } catch (exception: Exception) {
        ApiResult.Error(ErrorCode.UNKNOWN_EXCEPTION, "Unknown exception during network call: ${exception.message}")
    }

    /**
     * Here 504 maps to GATEWAY_TIMEOUT, and a code with no case, such as 404, falls to
     * NETWORK_EXCEPTION.
     */
    private fun resolveHttpStatusCode(code: Int) = when (code) {
        401 -> ErrorCode.UNAUTHORIZED
        403 -> ErrorCode.FORBIDDEN
        400 -> ErrorCode.BAD_REQUEST
        503 -> ErrorCode.SERVICE_UNAVAILABLE
        500 -> ErrorCode.INTERNAL_SERVER_ERROR
        504 -> ErrorCode.GATEWAY_TIMEOUT
        else -> ErrorCode.NETWORK_EXCEPTION
    }
    /**
     * Covers the same codes as the Int overload except 504, which lands in NETWORK_EXCEPTION here.
     */
    private fun resolveHttpStatusCode(retrofitNetworkError: HttpException) = when (retrofitNetworkError.code()) {
        401 -> ErrorCode.UNAUTHORIZED
        403 -> ErrorCode.FORBIDDEN
        400 -> ErrorCode.BAD_REQUEST
        503 -> ErrorCode.SERVICE_UNAVAILABLE
        500 -> ErrorCode.INTERNAL_SERVER_ERROR
        else -> ErrorCode.NETWORK_EXCEPTION
    }
}
