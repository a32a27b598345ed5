/*
 * Pairs a journey's id and name with its instance UUID and status, all three nullable.
 */
package com.dratarel.djp.data.model.responses

data class InstanceData(
    val journeyId: String,
    val journeyName: String,
    val instanceUuid:String?,
    val status:Int?,
    val statusName:Int?,
)
