/*
 * Save request with a list of answers, where trustee id and email may be null.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class ArReactivationUserDataSaveRequest(
    val trusteeId: Int?,
    val email: String?,
    val answerData: List<ArReactivationQuestionAnswerData>
)
