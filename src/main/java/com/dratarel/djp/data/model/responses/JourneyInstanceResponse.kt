/*
 * Holds one backend journey step response; only msgs may be null.
 */
package com.dratarel.djp.data.model.responses

data class JourneyInstanceResponse(
    val instance: InstanceData,
    val status: InstanceStatus,
    val transitions: List<Transition>,
    val stepAction: StepAction,
    val msgs:List<MessageData>?
)
