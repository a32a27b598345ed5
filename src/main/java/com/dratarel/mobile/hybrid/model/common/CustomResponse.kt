/*
 * Wraps a result with a status, optional data and optional error; the companion factories fix
 * which fields are set for each status.
 */
package com.dratarel.mobile.hybrid.model.common

data class CustomResponse<T>(
    val status: ResponseStatus,
    val data: T?,
    val error: Error?,
) {
    companion object {
        fun <T> success(data: T?): CustomResponse<T> {
            return CustomResponse(ResponseStatus.SUCCESS, data, null)
        }

        /**
         * Unlike the other factories, an error response can still carry data alongside the error.
         */
        fun <T> error(error: Error?, data: T?): CustomResponse<T> {
            return CustomResponse(ResponseStatus.ERROR, data, error)
        }

        fun <T> loading(): CustomResponse<T> {
            return CustomResponse(ResponseStatus.LOADING, null, null)
        }

        fun <T> empty(): CustomResponse<T> {
            return CustomResponse(ResponseStatus.EMPTY, null, null)
        }
    }
}
