/*
 * Raw record of an available journey; the image may be absent.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.data.model.properties.Image

data class AvailableJourneyResponse(
    val id: String,
    val journeyName: String,
    val journeyDescription: String,
    val image: Image?,
)
