/*
 * Unchecked base exception for this SDK's domain layer. Each constructor passes its arguments
 * unchanged to the matching RuntimeException constructor.
 */
package com.beltetra.mobile.android.api.domain

open class BelteTraException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
    constructor(
        message: String,
        cause: Throwable,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)
}
