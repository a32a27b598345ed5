/*
 * Holds an HTTP basic auth username and password, both empty by default, and reads them through
 * accessor functions.
 */
package com.beltetra.mobile.android.api.domain

data class HttpBasicAuthCredentials(
    private val username: String = "",
    private val password: String = "",
) {

    /**
     * True only when both values are non-blank, so a username with a whitespace-only password
     * gives false.
     */
    val isNotEmpty: Boolean
        get() = username.isNotBlank() && password.isNotBlank()

    fun username(): String = username

    fun password(): String = password
}
