/*
 * Holds the process-wide default font family, which starts as robotoFamily.
 */
package com.dratarel.design.ui.properties

import androidx.compose.ui.text.font.FontFamily
import com.dratarel.design.ui.theme.robotoFamily

object TextProperties {
    var fontFamily: FontFamily = robotoFamily
}
