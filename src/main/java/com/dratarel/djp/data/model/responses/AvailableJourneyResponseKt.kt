/*
 * Maps an available-journey response to its domain form, taking the URL from resolveImage.
 */
@file:JvmName("AvailableJourneyResponseKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.AvailableJourney

/**
 * With no image, imageUrl becomes "" and isSvg is false.
 */
fun AvailableJourneyResponse.toAvailableJourneyData(): AvailableJourney {
    return AvailableJourney(
        id = id,
        journeyTitle = journeyName,
        journeyDescription = journeyDescription,
        imageUrl = resolveImage(image),
        isSvg = image?.type == "image/svg+xml"
    )
}
