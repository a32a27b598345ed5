/*
 * Pairs a security question's text with its numeric id.
 */
package com.dratarel.mobile.hybrid.model.reactivation

data class ReactivationSecurityQuestions(val id: Int, val question: String)
