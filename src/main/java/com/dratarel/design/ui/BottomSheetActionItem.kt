package com.dratarel.design.ui

/**
 * One row of the BottomActionList: its label and the action run when it is tapped.
 */
data class BottomSheetActionItem(
    val label: String,
    val onClick: () -> Unit
)
