/*
 * Reactivation request carrying a trustee's answers and an optional registration id.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class ArReactivationReactivateRequest(
    val trusteeId: Int,
    val registrationId: String?,
    val answerData: List<ArReactivationQuestionAnswerData>
)
