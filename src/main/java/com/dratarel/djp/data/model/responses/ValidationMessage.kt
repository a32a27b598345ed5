/*
 * Carries a validation message with its status and an optional HTML flag.
 */
package com.dratarel.djp.data.model.responses

data class ValidationMessage(val message: String, val status: Boolean, val htmlFlag: Boolean?)
