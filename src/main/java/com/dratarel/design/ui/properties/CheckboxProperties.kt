package com.dratarel.design.ui.properties

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Global checkbox sizing. One object, so a setter changes the value for every later read across
 * the app.
 */
object CheckboxProperties {
    /**
     * Sizes are dp values; a set value is stored as given, with no check for negative or zero
     * sizes.
     */
    var checkboxSize: Dp = 24.dp
    var checkboxCornerRadius: Dp = 4.dp
    /**
     * Matches RadioButtonProperties.lineHeight, but the two are stored apart; set both to keep
     * rows aligned.
     */
    var lineHeight: Dp = 55.dp
    var borderWidth: Dp = 1.dp
}
