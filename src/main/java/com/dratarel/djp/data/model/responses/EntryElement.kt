/*
 * Pairs an EntryElementType with its PossibleValue list and a nullable table string.
 */
package com.dratarel.djp.data.model.responses

data class EntryElement(
    val type: EntryElementType,
    val possibleValues: List<PossibleValue>,
    val possibleValuesTable: String?
)
