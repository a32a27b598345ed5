/*
 * Describes one offered journey; imageUrl may be null, and isSvg defaults to false.
 */
package com.dratarel.djp.domain.model.responses

data class AvailableJourney(
    val id: String,
    val journeyTitle: String,
    val journeyDescription: String,
    val imageUrl: String?,
    val isSvg: Boolean = false
)
