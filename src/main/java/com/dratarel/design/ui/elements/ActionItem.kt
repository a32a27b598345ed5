/*
 * Draws an action tile as a column with an image on top and an optional label underneath, bordered
 * and tagged for UI tests. The two public overloads differ only in the image source: a vector icon
 * tinted by `iconTint`, or a drawable resource with an optional `ColorFilter`. Both pass their
 * content to the shared container, which adds the border and test tag, and both use the shared
 * label helper. The preview places a sample tile on a themed `Surface`.
 */
package com.dratarel.design.ui.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ViewCozy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.mainText

// Action item (action tile) has an icon (drawable image or ImageVector) and an optional label
@Composable
fun ActionItem(modifier: Modifier = Modifier,
               label: String? = null,
               imageVector: ImageVector,
               stroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
               shape: Shape = RoundedCornerShape(0.dp),
               fontSize: TextUnit = Dimensions.smallFontSize,
               iconTint: Color = LocalContentColor.current,
               textColor: Color = LocalTextStyle.current.color,
               testTag: String = "ActionItem") {

    // The default 0.dp transparent stroke draws no visible border. Every tile keeps the same
    // "ActionItem" test tag unless the caller passes a different one, so several tiles on one
    // screen cannot be told apart by tag.
    ActionItemContainer(modifier, stroke, shape, testTag) {
        Icon(
            imageVector = imageVector,
            contentDescription = "Action item icon",
            modifier = Modifier.size(Dimensions.actionItemImageSize),
            tint = iconTint
        )

        ActionItemText(label, fontSize, textColor)
    }
}

@Composable
fun ActionItem(modifier: Modifier = Modifier,
               label: String? = null,
               drawable: Int,
               fontSize: TextUnit = Dimensions.smallFontSize,
               colorFilter: ColorFilter? = null,
               textColor: Color = LocalTextStyle.current.color,
               stroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
               shape: Shape = RoundedCornerShape(0.dp),
               testTag: String = "ActionItem") {

    // `drawable` must be a resource id that `painterResource` can load. When `colorFilter` is
    // null, the image is drawn in its own colours.
    ActionItemContainer(modifier, stroke, shape, testTag) {
        Image(
            painter = painterResource(drawable),
            contentDescription = "Action item image",
            modifier = Modifier.size(Dimensions.actionItemImageSize),
            colorFilter = colorFilter
        )

        ActionItemText(label, fontSize, textColor)
    }
}

@Composable
private fun ActionItemContainer(modifier: Modifier,
                                stroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
                                shape: Shape = RectangleShape,
                                testTag: String,
                                content: @Composable() () -> Unit) {
    // The border and tag are chained after the caller's modifier. If the caller adds
    // `padding(16.dp)`, as the sample does, the border is drawn around the area left inside that
    // 16dp inset, not around the outer edge.
    val finalModifier = modifier.border(stroke, shape).testTag(testTag)

    Column(
        modifier = finalModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The content stacks from the top and is centred horizontally, so a label wider than the
        // image still lines up under its centre.
        content()
    }
}

@Composable
private fun ActionItemText(label: String? = null,
                           fontSize: TextUnit = Dimensions.smallFontSize,
                           textColor: Color = LocalTextStyle.current.color) {
    // optional label that can be null (nullable)
    label?.let {
        // When the label is null, nothing is emitted and the column holds only the image. The 10dp
        // top padding is the only gap between the image and the text.
        Text(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
            text = label,
            fontSize = fontSize,
            color = textColor,
            style = MaterialTheme.typography.mainText,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreloginScreenPreview() {
    UiTheme {
        // The tile's `iconTint` default reads `LocalContentColor` when the tile is composed, so
        // here it takes its colour from the surrounding `Surface`.
        actionItemOnSurfaceSample()
    }
}

/**
 * This sample is stored as a composable lambda value so that it can be passed directly as the
 * `Surface` content below.
 */
private val actionItemSample: @Composable () -> Unit = {
    ActionItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        label = "OTP generator",
        imageVector = Icons.Outlined.ViewCozy
    )
}

/**
 * `Surface` supplies the background and content colour that the tile's defaults pick up.
 */
private val actionItemOnSurfaceSample: @Composable () -> Unit = {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        content = actionItemSample
    )
}
