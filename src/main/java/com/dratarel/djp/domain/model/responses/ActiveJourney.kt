/*
 * Describes one active journey; only status may be null, and timestamps stay strings.
 */
package com.dratarel.djp.domain.model.responses

data class ActiveJourney(
    val id: String,
    val journeyTitle: String,
    val status: String?,
    val statusName: String,
    val created: String,
    val modified: String,
)
