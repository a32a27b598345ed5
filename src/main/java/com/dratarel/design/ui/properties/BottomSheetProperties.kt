/*
 * Holds the process-wide bottom sheet type, which can be changed at runtime.
 */
package com.dratarel.design.ui.properties

object BottomSheetProperties {
    var bottomSheetType: BottomSheetType = BottomSheetType.DEFAULT
}
