package com.dratarel.design.ui.properties

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Global list item sizing; one object, so setters change values for every later caller.
 */
object ListItemProperties {
    /**
     * 1 dp like CheckboxProperties.borderWidth and Dimensions.buttonBorder, but set separately.
     */
    var dividerThickness: Dp = 1.dp

    /**
     * Minimum height 60 dp for a single-element item; any value is stored without checks.
     */
    var singleElementMinHeight: Dp = 60.dp
}
