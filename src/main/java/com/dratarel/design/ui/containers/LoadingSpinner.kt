/*
 * Shows a full-screen overlay with a progress indicator while enabled, and shows nothing when
 * disabled. The overlay fills its parent, takes the theme's spinner background colour and swallows
 * clicks. A shared setting in LoadingSpinnerProperties picks a circular or a linear indicator each
 * time it composes.
 */
package com.dratarel.design.ui.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.dratarel.design.ui.loadingSpinnerBackground
import com.dratarel.design.ui.loadingSpinnerContent
import com.dratarel.design.ui.properties.LoadingSpinnerProperties
import com.dratarel.design.ui.properties.SpinnerType
import com.dratarel.design.ui.theme.UiTheme

@Composable
fun LoadingSpinner(
    enabled: Boolean = false,
    testTag: String = "LoadingSpinner"
) {
    // When enabled is false nothing is emitted, so nothing covers the screen or blocks input.
    // Because the default is false, callers must turn it on.
    if (enabled) {
        // Remembered so the same source survives recomposition. Paired with a null indication,
        // taps on the overlay show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The column is centred on both axes, so either indicator sits in the middle of the
        // screen.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.loadingSpinnerBackground)
                .fillMaxHeight()
                .fillMaxWidth()
                .testTag(testTag)
                .clickable( // Consume clicks so they don't reach content underneath
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The style comes from a shared property, not a parameter, so every spinner uses the
            // same one. Any value other than CIRCULAR_SPINNER gives the linear bar.
            if (LoadingSpinnerProperties.loadingSpinnerType == SpinnerType.CIRCULAR_SPINNER)

                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.loadingSpinnerContent
                )

            else

                LinearProgressIndicator(
                    color = MaterialTheme.colorScheme.loadingSpinnerContent
                )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun LoadingSpinnerPreview() {
    // UiTheme makes the spinner colours come from the app's scheme, not the default Material one.
    UiTheme {
        LoadingSpinner(
            enabled = true
        )
    }
}
