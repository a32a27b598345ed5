/*
 * Code-and-title pair that toDetailsElement maps one-to-one into an InputValue.
 */
package com.dratarel.djp.data.model.responses

data class PossibleValue(
    val code: String,
    val title: String,
)
