/*
 * Holds process-wide mutable dialog defaults. Elevation comes from Dimensions, while shape,
 * padding, width and text spacing are fixed dp values set here.
 */
package com.dratarel.design.ui.properties

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.theme.Dimensions

object DjpDialogProperties {
    var elevation: Dp =  Dimensions.dialogElevation
    var dialogShape: Shape = RoundedCornerShape(10.dp)
    var dialogPadding: Dp = 25.dp
    var dialogWidth: Dp = 50.dp
    var dialogTextDistance: Dp = 10.dp
}
