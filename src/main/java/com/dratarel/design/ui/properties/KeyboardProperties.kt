package com.dratarel.design.ui.properties

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dratarel.design.R

/**
 * Global PIN keyboard settings; every setter affects all later readers.
 */
object KeyboardProperties {
    /**
     * Number of PIN digits, 4 unless a caller sets it; any int is accepted without a range check.
     */
    var pinLength: Int = 4

    // Size and radius are both 30 dp, so with equal size the indicator corners form a full
    // circle.
    var pinIndicatorSize: Dp = 30.dp
    /**
     * Setting pinIndicatorSize alone leaves this at 30 dp; the two are not linked.
     */
    var pinIndicatorRadius: Dp = 30.dp

    // Default icons come from this module's drawables; any int is taken as a resource id without
    // checking it.
    var biometricsResource: Int = R.drawable.ic_fingerprint_keyboard
    /**
     * Both ids are plain Ints, so a layout, string or other resource id also compiles here.
     */
    var backspaceResource: Int = R.drawable.ic_keyboard_backspace
}
