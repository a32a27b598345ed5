/*
 * Holds process-wide mutable input defaults: a rounded shape from Dimensions.inputCornerRadius,
 * with FILLED_INPUT as the starting style.
 */
package com.dratarel.design.ui.properties

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import com.dratarel.design.ui.theme.Dimensions

object InputProperties {
    var inputFieldShape: Shape = RoundedCornerShape(Dimensions.inputCornerRadius)
    var inputType : InputType = InputType.FILLED_INPUT
}
