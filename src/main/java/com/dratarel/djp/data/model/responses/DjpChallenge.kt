/*
 * Pairs an auth method string with a StrongAuth value.
 */
package com.dratarel.djp.data.model.responses

data class DjpChallenge(val authMethod: String,val strongAuthDataTokenCR : StrongAuth)
