/*
 * Pairs an id with a string value, as listed in inputValues.
 */
package com.dratarel.djp.domain.model.responses

data class InputValue(
    val id: String,
    val value: String
)
