/*
 * Payload holding only a trustee id, with no other fields.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class CheckCredentials(
    val trusteeId: Int
)
