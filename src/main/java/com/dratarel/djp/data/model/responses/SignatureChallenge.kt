/*
 * Signature challenge payload pairing a timestamp string with a DjpChallenge.
 */
package com.dratarel.djp.data.model.responses

data class SignatureChallenge(
    val dataTimestamp: String,
    val djpSignatureChallenge: DjpChallenge
)
