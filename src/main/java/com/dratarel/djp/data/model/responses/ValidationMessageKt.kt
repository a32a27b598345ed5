/*
 * Maps a validation message onto domain validation information, with status becoming
 * validationSuccessful.
 */
@file:JvmName("ValidationMessageKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.ValidationInformation

fun ValidationMessage.toValidationInformation() = ValidationInformation(
    message = this.message,
    validationSuccessful = this.status,
    htmlFlag = this.htmlFlag
)
