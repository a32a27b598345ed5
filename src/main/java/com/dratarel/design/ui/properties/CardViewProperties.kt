/*
 * Holds process-wide mutable card defaults. The shape is built from
 * Dimensions.cardViewCornerRadius when the object is first accessed.
 */
package com.dratarel.design.ui.properties

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.dratarel.design.ui.theme.Dimensions

object CardViewProperties {
    var elevation: Dp = Dimensions.cardElevation
    var cardShape: Shape = RoundedCornerShape(Dimensions.cardViewCornerRadius)
}
