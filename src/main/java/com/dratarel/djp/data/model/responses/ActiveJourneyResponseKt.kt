@file:JvmName("ActiveJourneyResponseKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.ActiveJourney

import util.dates.DateFormatter

/**
 * journeyId, bankId and terminated are dropped. Both timestamps go through DateFormatter before
 * display.
 */
fun ActiveJourneyResponse.toActiveJourneyData(): ActiveJourney {
    return ActiveJourney(
        instanceUuid = instanceUuid,
        journeyName = journeyName,
        status = status,
        statusName = statusName,
        createdAt = DateFormatter.format(createdAt),
        updatedAt = DateFormatter.format(updatedAt)
    )
}
