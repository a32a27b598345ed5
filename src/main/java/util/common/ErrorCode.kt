package util.common

/**
 * Outcome of a failed network call; code is the HTTP status where there is one.
 */
enum class ErrorCode(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504),
    /**
     * Negative codes mark failures that have no HTTP status, so they never clash with a real one.
     */
    NETWORK_EXCEPTION(-1),
    SSL_HANDSHAKE_EXCEPTION(-2),
    UNKNOWN_EXCEPTION(-3)
}
