/*
 * Converts backend codes into domain UI enums and normalizes image URLs for the mappers.
 */
@file:JvmName("CommonMappersKt")

package com.dratarel.djp.data.model.responses

import com.dratarel.djp.data.model.properties.Image
import com.dratarel.djp.domain.model.enums.ComponentImplementation
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.responses.ElementDesign
import com.dratarel.djp.domain.model.responses.UiDesign

// Mapping helpers shared by several data models.

fun componentImplementationToElementDesign(
    componentImplementation: ComponentImplementation,
): ElementDesign {
    // Compares by enum constant name, so only a constant named FILLED yields ElementDesign.FILLED;
    // every other constant becomes DEFAULT.
    return if (componentImplementation.name == "FILLED") ElementDesign.FILLED else ElementDesign.DEFAULT
}

fun fieldTypeToInputType(fieldType: Int, design: UiDesign?): InputType {
    return when (fieldType) {
        2 -> InputType.NUMBER
        3 -> InputType.DECIMAL_NUMBER
        4 -> InputType.DATE
        5 -> InputType.CHECKBOX

        // Code 6 picks a choice control from the design; a null or any other design gives
        // DROPDOWN.
        6 -> {
            if (design == UiDesign.MULTIVALUE) InputType.MULTI_VALUE_CHECKBOX
            else if (design == UiDesign.RADIO_BUTTON) InputType.RADIO_BUTTON
            else InputType.DROPDOWN
        }

        else -> {
            // Any code outside 2 to 6, such as 0 or 1, becomes TEXT unless the design is
            // TEXT_AREA.
            if (design == UiDesign.TEXT_AREA) {
                InputType.TEXT_AREA
            } else {
                InputType.TEXT
            }
        }
    }
}

/**
 * Strips one leading slash, so "/files/a.png" becomes "files/a.png"; a null image gives an empty
 * string.
 */
fun resolveImage(image: Image?) =
    if (image == null) "" else
        if (image.imageUrl.startsWith("/")) image.imageUrl.replaceFirst("/", "") else image.imageUrl
