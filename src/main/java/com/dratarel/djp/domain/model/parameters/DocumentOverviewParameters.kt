/*
 * Holds a journey UUID and a document code as one immutable value.
 */
package com.dratarel.djp.domain.model.parameters

data class DocumentOverviewParameters(
    val journeyUuid: String,
    val documentCode: String
)
