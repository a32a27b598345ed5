/*
 * String helpers for falling back when text is null or blank and for building a Basic
 * authorization header.
 */
package util.shared

import android.util.Base64

fun CharSequence?.orDefault(value: String): String {
    // Whitespace-only text such as "  " also yields value.
    return if (this.isNullOrBlank()) {
        value
    } else {
        toString()
    }
}

fun String.toBasicAuthHeader(): String {
    val credentialsBytes = this.toByteArray()
    val encodedCredentials = Base64.encodeToString(credentialsBytes, Base64.NO_WRAP)
    return "Basic $encodedCredentials"
}
