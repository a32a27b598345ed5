/*
 * Describes one step, flagging whether it is employee-facing, initial or terminating; user message
 * and description may be null.
 */
package com.dratarel.djp.data.model.responses

data class InstanceStatus(
    val stepTitle: String,
    val stepId: String,
    val employeeFacingStep:Boolean,
    val userMessage:String?,
    val stepName: String,
    val stepDescription:String?,
    val initialStep:Boolean,
    val terminationStep:Boolean,
)
