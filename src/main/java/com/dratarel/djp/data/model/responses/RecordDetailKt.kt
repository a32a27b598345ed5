/*
 * Converts a response RecordDetail into a domain DetailsElement, copying most fields directly and
 * translating field type and possible values.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.properties.DetailsElement
import com.dratarel.djp.domain.model.responses.InputValue

fun RecordDetail.toDetailsElement(): DetailsElement =
    DetailsElement(
        title = title,
        value = value,
        inputType = fieldTypeToInputType(fieldType, uiImplementation),
        inputValues = possibleValues?.map { InputValue(it.code, it.title) },
        values = values,
        uiDesign = uiImplementation
    )
