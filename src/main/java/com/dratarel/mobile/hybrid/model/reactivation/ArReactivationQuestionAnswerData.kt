/*
 * Pairs a question id with the answer text given for it.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class ArReactivationQuestionAnswerData(
    val questionId: Int,
    val answer: String
)
