package com.dratarel.design.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The font sizes are sp values; the paddings and radii are dp values.
 * Writes are not synchronized; set values before the UI reads them.
 */
object Dimensions {
    /**
     * Inputs, buttons and cards all start with the same 16 dp corner radius; changing one setter
     * leaves the others unchanged.
     */
    var inputCornerRadius: Dp = 16.dp
    var buttonCornerRadius: Dp = 16.dp
    var cardViewCornerRadius: Dp = 16.dp

    /**
     * Zero dp, for places that must explicitly request no padding.
     */
    var noPadding: Dp = 0.dp

    /**
     * Padding steps run 5, 10, 15 and 30 dp; the large step doubles the normal one.
     */
    var extraSmallPadding: Dp = 5.dp
    /**
     * Small is twice extra small (10 = 2 × 5), as large is twice normal.
     */
    var smallPadding: Dp = 10.dp
    var normalPadding: Dp = 15.dp
    var largePadding: Dp = 30.dp
    var buttonBorder: Dp = 1.dp
    /**
     * Card and dialog elevation are both 10 dp but set apart.
     */
    var cardElevation: Dp = 10.dp
    var dialogElevation: Dp = 10.dp

    // Font scale rises by 2 sp per step: 12, 14, 16, 18, 20.
    var extraSmallFontSize: TextUnit = 12.sp
    var smallFontSize: TextUnit = 14.sp
    var normalFontSize: TextUnit = 16.sp
    var largeFontSize: TextUnit = 18.sp
    var extraLargeFontSize: TextUnit = 20.sp

    /**
     * At 24 sp this is above the 12 to 20 sp scale.
     */
    var extremelyLargeFontSize: TextUnit = 24.sp
    /**
     * 24 dp, the same number as extremelyLargeFontSize but in dp, so it does not follow the font
     * scale.
     */
    var actionItemImageSize: Dp = 24.dp
}
