/*
 * Trustee reactivation data: email, failure count and optional stored answers.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class ArReactivationUserData(
    val trusteeId: Int,
    val email: String,
    val failedCount: Int,
    val answerData: List<ArReactivationQuestionAnswerData>?
)
