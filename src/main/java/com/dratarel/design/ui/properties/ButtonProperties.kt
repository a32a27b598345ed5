/*
 * Holds process-wide mutable button defaults in two sets, regular and download. Assigning a field
 * changes it for every later reader.
 */
package com.dratarel.design.ui.properties

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.theme.Dimensions

object ButtonProperties {
    var buttonShape: Shape = RoundedCornerShape(Dimensions.buttonCornerRadius)
    var buttonTextSize: TextUnit = Dimensions.normalFontSize
    /**
     * Weight 500 is the standard medium weight.
     */
    var buttonTextFontWeight: FontWeight = FontWeight(500)
    var buttonHeight: Dp = 50.dp
    var elevation: Dp = 1.dp
    /**
     * Download buttons have their own text settings and a height of 35dp against the regular 50dp.
     */
    var downloadButtonTextSize: TextUnit = Dimensions.extraSmallFontSize
    var downloadButtonTextFontWeight: FontWeight = FontWeight(500)
    var downloadButtonHeight: Dp = 35.dp
}
