/*
 * Immutable value holding journey and document identifiers, display names and a MIME type, with
 * data-class equality and copy.
 */
package util.document

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DocumentOverviewNavigationData(
    val journeyUuid: String,
    val journeyTitle: String,
    val documentCode: String,
    val documentName: String,
    val mimeType: String,
)
