/*
 * Maps an active-journey response to the domain ActiveJourney, keyed by instanceUuid rather than
 * journeyId, with both timestamps passed through DateFormatter; journeyId, bankId and terminated
 * are dropped.
 */
@file:JvmName("ActiveJourneyResponseKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.ActiveJourney

import util.date.DateFormatter

fun ActiveJourneyResponse.toActiveJourneyData(): ActiveJourney {
    return ActiveJourney(
        id = instanceUuid,
        journeyTitle = journeyName,
        status = status,
        statusName = statusName,
        created = DateFormatter.formatDateTime(createdAt),
        modified = DateFormatter.formatDateTime(updatedAt)
    )
}
