/*
 * Draws a themed checkbox row: a rounded square box, a label beside it, and optional caller
 * content stacked below in the same column. The component holds no state; the caller passes
 * checked and gets the requested new value through onCheckChange, so the box changes only after
 * the caller recomposes it with that value. Border and check tint depend on enabled, the fill on
 * both checked and enabled, and the check icon fades with checked.
 */
package com.dratarel.design.ui.checkboxes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.dratarel.design.R
import com.dratarel.design.ui.checkboxBorder
import com.dratarel.design.ui.checkboxBorderDisabled
import com.dratarel.design.ui.checkboxCheckTint
import com.dratarel.design.ui.checkboxCheckTintDisabled
import com.dratarel.design.ui.checkboxContainer
import com.dratarel.design.ui.checkboxContainerDisabled
import com.dratarel.design.ui.checkboxContainerSelected
import com.dratarel.design.ui.checkboxContainerSelectedDisabled
import com.dratarel.design.ui.properties.CheckboxProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.inputFill

/**
 * Checkbox with a text label and optional content below it.
 */
@Composable
fun CheckboxElement(
    modifier: Modifier = Modifier.padding(Dimensions.normalPadding),
    text: AnnotatedString = AnnotatedString(""),
    checked: Boolean = false,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onCheckChange: (Boolean) -> Unit,
) {

    // Read here because composition locals can't be read inside the click lambda; the handler uses
    // it to drop focus from any focused field when the box is tapped.
    val focusManager = LocalFocusManager.current

    // Only enabled picks the border color; checked has no effect on it.
    val checkboxBorder = if (enabled) {
        MaterialTheme.colorScheme.checkboxBorder
    } else {
        MaterialTheme.colorScheme.checkboxBorderDisabled
    }


    // The caller's modifier, normal padding by default, is extended to full width, and spacedBy
    // puts extraSmallPadding between the row and the optional content.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // defaultMinSize keeps the row at least lineHeight tall even with an empty label.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = CheckboxProperties.lineHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the box is clickable, not the label. clip comes before clickable so the press
            // indication stays inside the rounded corners. A tap requests the inverse of checked,
            // e.g. true sends false, then clears focus; with enabled false taps are ignored.
            Box(
                modifier = Modifier
                    .testTag("checkbox_box")
                    .size(CheckboxProperties.checkboxSize)
                    .background(
                        color = backgroundColor(checked, enabled),
                        shape = RoundedCornerShape(CheckboxProperties.checkboxCornerRadius)
                    )
                    .border(
                        width = CheckboxProperties.borderWidth,
                        color = checkboxBorder,
                        shape = RoundedCornerShape(CheckboxProperties.checkboxCornerRadius)
                    )
                    .clip(RoundedCornerShape(CheckboxProperties.checkboxCornerRadius))
                    .clickable(enabled = enabled, onClick = {
                        onCheckChange(!checked)
                        focusManager.clearFocus()
                    }),
                contentAlignment = Alignment.TopStart
            ) {
                // The qualified name avoids the RowScope overload that the enclosing Row's
                // receiver would otherwise offer; align(Center) centers the icon despite the Box's
                // TopStart alignment.
                androidx.compose.animation.AnimatedVisibility(
                    visible = checked,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clipToBounds(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Chosen inside the animated content, so a disabled checked box shows the
                    // disabled tint.
                    val checkboxCheckTint = if (enabled) {
                        MaterialTheme.colorScheme.checkboxCheckTint
                    } else {
                        MaterialTheme.colorScheme.checkboxCheckTintDisabled
                    }

                    Image(
                        painter = painterResource(id = R.drawable.ic_checkbox_check),
                        contentDescription = "Checkbox check",
                        modifier = Modifier.testTag("checkbox_check"),
                        colorFilter = ColorFilter.tint(checkboxCheckTint)
                    )
                }
            }

            Text(
                text = text,
                modifier = Modifier.padding(start = Dimensions.smallPadding),
                style = MaterialTheme.typography.inputFill
            )
        }

        // When null, nothing is added below the row.
        content?.invoke()
    }
}

/**
 * enabled is tested first, then checked; for example checked true with enabled false yields
 * checkboxContainerSelectedDisabled.
 */
@Composable
private fun backgroundColor(checked: Boolean, enabled: Boolean): Color {
    return if (enabled) {
        if (checked) {
            MaterialTheme.colorScheme.checkboxContainerSelected
        } else {
            MaterialTheme.colorScheme.checkboxContainer
        }
    } else {
        if (checked) {
            MaterialTheme.colorScheme.checkboxContainerSelectedDisabled
        } else {
            MaterialTheme.colorScheme.checkboxContainerDisabled
        }
    }
}

/**
 * Wrapped in UiTheme so the theme's color scheme and typography resolve in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun CheckboxPreview() = UiTheme {

}
