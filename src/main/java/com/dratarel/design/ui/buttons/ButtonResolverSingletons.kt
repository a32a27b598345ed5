/*
 * Builds a single composable preview-style layout kept as a property of a singleton object. It
 * stacks six full-width ButtonResolver calls in a column that has normal padding and small
 * spacing. Every call passes the same label and an empty click handler, and they differ only in
 * ButtonDesignType and whether an icon is given. Call order sets the top-to-bottom order on
 * screen.
 */
package com.dratarel.design.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dratarel.design.ui.theme.Dimensions

/**
 * Because this is an object, lambda1 is created once and the same instance is handed to every
 * caller.
 */
object ButtonResolverSingletons {
    // Shows one button of each design type in a column; the clicks do nothing.
    val lambda1: @Composable () -> Unit = {
        Column (
            modifier = Modifier.padding(Dimensions.normalPadding),
            verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
            horizontalAlignment = Alignment.Start
        ) {
                // Omits icon, so whatever default ButtonResolver declares for that parameter is
                // used.
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.PRIMARY_BUTTON
                ) {

                }
                // This and the following icon-bearing entries reuse the CheckCircle icon from the
                // default Material icon set.
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.SECONDARY_BUTTON,
                    icon = Icons.Default.CheckCircle
                ) {

                }
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.TERTIARY_BUTTON,
                    icon = Icons.Default.CheckCircle
                ) {

                }
                // Also omits icon; with identical labels, only the design type tells this entry
                // apart.
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.FILE_DOWNLOAD_BUTTON
                ) {

                }
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.BOTTOM_SHEET_BUTTON,
                    icon = Icons.Default.CheckCircle
                ) {

                }
                // Last call, so it is drawn at the bottom of the column.
                ButtonResolver(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Next step",
                    type = ButtonDesignType.DANGER_BUTTON,
                    icon = Icons.Default.CheckCircle
                ) {

                }
        }
    }
}
