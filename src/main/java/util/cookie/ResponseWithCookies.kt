package util.cookie

/**
 * A container for a response from the API, along with the cookies that were returned.
 */
data class ResponseWithCookies<T>(
    val response: T,
    val cookies: Cookies
)
