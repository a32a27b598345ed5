package com.dratarel.design.ui.properties

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Global radio button sizing; one object, so setters act app-wide.
 */
object RadioButtonProperties {
    /**
     * Line height 55 dp and button size 24 dp match the checkbox defaults.
     */
    var lineHeight: Dp = 55.dp
    /**
     * Separate from CheckboxProperties.checkboxSize; setting one leaves the other at 24 dp.
     */
    var radioButtonSize: Dp = 24.dp
}
