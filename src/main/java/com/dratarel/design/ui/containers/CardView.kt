/*
 * Wraps a Material3 Card in one app-styled composable, with a preview that renders it. The card
 * takes its color and shadow defaults from the current MaterialTheme color scheme, and its shape
 * and default elevation from CardViewProperties. Callers can override the width modifier, colors,
 * elevation and test tag, and can pass an optional click handler.
 */
package com.dratarel.design.ui.containers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dratarel.design.ui.cardViewContainer
import com.dratarel.design.ui.cardViewContent
import com.dratarel.design.ui.cardViewDisabledContainer
import com.dratarel.design.ui.cardViewDisabledContent
import com.dratarel.design.ui.cardViewShadowAmbient
import com.dratarel.design.ui.cardViewShadowSpot
import com.dratarel.design.ui.extensions.conditional
import com.dratarel.design.ui.properties.CardViewProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme

/**
 * App configurable card view with content container.
 * Uses theme constant values for e.g. card color, card with, elevation.
 * Provides preview example.
 * Example use:
 * ```
 *  CardView {
 *     Text(
 *          text = "Hello",
 *          modifier = Modifier.fillMaxWidth().padding(10.dp)
 *      )
 *  }
 * ```
 */
@Composable
fun CardView(
    modifier: Modifier = Modifier.fillMaxWidth(),
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.cardViewContainer,
        contentColor = MaterialTheme.colorScheme.cardViewContent,
        disabledContainerColor = MaterialTheme.colorScheme.cardViewDisabledContainer,
        disabledContentColor = MaterialTheme.colorScheme.cardViewDisabledContent,
    ),
    elevation: Dp = CardViewProperties.elevation,
    testTag: String = "CardView",
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Modifiers apply in chain order. The caller's modifier comes first, and it replaces the
    // fillMaxWidth default rather than adding to it. Clip follows shadow, so the clip does not cut
    // off the shadow. Clickable follows clip, so its ripple stays inside cardShape. The same
    // elevation value feeds both the shadow modifier and the Card's own elevation.
    Card(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = CardViewProperties.cardShape,
                ambientColor = MaterialTheme.colorScheme.cardViewShadowAmbient,
                spotColor = MaterialTheme.colorScheme.cardViewShadowSpot
            )
            .zIndex(10f)
            .clip(CardViewProperties.cardShape)
            .conditional(onClick != null) { // TODO change for some AppButton rather then clickable component
                // Clickable is attached only when a handler exists, so cards without onClick get
                // no ripple or click semantics.
                clickable {
                    // The non-null assertion relies on this block being applied only when onClick
                    // was non-null. As a parameter, onClick cannot change after that check.
                    onClick!!.invoke()
                }
            }
            .testTag(testTag),
        shape = CardViewProperties.cardShape,
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        // The content lambda runs inside Card's column layout, so several children stack
        // vertically.
        content()
    }

}

@Preview(showBackground = true)
@Composable
private fun CardViewPreview() {
    UiTheme {
        // Passing only padding drops the default fillMaxWidth. The Text's own fillMaxWidth is what
        // sets the card's width here.
        CardView(modifier = Modifier.padding(20.dp)) {
            Text(
                text = "Test",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.normalPadding)
            )
        }
    }
}
