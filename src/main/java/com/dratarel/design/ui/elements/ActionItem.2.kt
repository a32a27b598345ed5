package com.dratarel.design.ui.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ViewCozy
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample content for an ActionItem that fills the width with 16dp padding; it has no Surface of
 * its own.
 */
private val actionItemSample: @Composable () -> Unit = {
    ActionItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = "OTP generator",
        icon = Icons.Outlined.ViewCozy
    )
}

/**
 * Wraps the same sample in a Surface, so the item is shown on a surface background.
 */
private val actionItemOnSurfaceSample: @Composable () -> Unit = {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        content = actionItemSample
    )
}
