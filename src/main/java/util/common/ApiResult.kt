package util.common

/**
 * Result of one Retrofit call (GeneralRetrofitRequestHandler): a body, no body (or an empty
 * collection), or an error.
 */
sealed class ApiResult<T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Empty<T> : ApiResult<T>()
    /**
     * code is not always an HTTP status. message is expected alongside it, even for network
     * failures.
     */
    class Error<T>(val code: ErrorCode, val message: String) : ApiResult<T>()
}
