@file:JvmName("AvailableJourneyResponseKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.AvailableJourney

/**
 * With no image, label becomes "" and isSvgImage is false.
 */
fun AvailableJourneyResponse.toAvailableJourneyData(): AvailableJourney {
    // This local copy lets the null-safe type check read a single value.
    val image = image
    return AvailableJourney(
        id = id,
        journeyTitle = journeyName,
        journeyDescription = journeyDescription,
        imageUrl = resolveImage(this.image),
        isSvg = image?.type == "image/svg+xml"
    )
}
