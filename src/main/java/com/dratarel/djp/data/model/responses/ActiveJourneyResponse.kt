/*
 * Raw record of an active journey; only bankId and status are nullable, and timestamps arrive as
 * strings.
 */
package com.dratarel.djp.data.model.responses

data class ActiveJourneyResponse(
    val journeyId: String,
    val journeyName: String,
    val bankId: String?,
    val instanceUuid: String,
    val status: String?,
    val terminated: Int,
    val statusName: String,
    val createdAt: String,
    val updatedAt: String
)
