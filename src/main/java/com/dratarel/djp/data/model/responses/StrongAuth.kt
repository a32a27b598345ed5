package com.dratarel.djp.data.model.responses

/**
 * Wraps a single challenge string, the only property of this response.
 */
data class StrongAuth(
    val challenge: String,
)
