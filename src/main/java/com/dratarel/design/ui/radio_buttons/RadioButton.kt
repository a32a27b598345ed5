/*
 * Renders a Jetpack Compose radio-button element: an icon picked from four drawables by the
 * enabled and checked flags, then a text label, then any optional caller content. The element
 * keeps no checked state of its own. Taps on the row or the icon pass the toggled value to
 * onCheckChange, and the icon only changes once the caller passes that value back as checked.
 */
package com.dratarel.design.ui.radio_buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.dratarel.design.R
import com.dratarel.design.ui.properties.RadioButtonProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.inputFill

@Preview(showBackground = true)
@Composable
private fun CheckboxPreview() {
    UiTheme {
        Column {
            RadioButtonElement(
                text = "Radio button",
                checked = false,
                onCheckChange = {},
            )
            RadioButtonElement(
                text = "Radio button that is checked",
                checked = true,
                onCheckChange = {},
            )
            // The two disabled samples show the disabled icons, and taps on them do nothing
            // because both clickables receive enabled = false.
            RadioButtonElement(
                text = "Radio button that can not be changed",
                checked = false,
                enabled = false,
                onCheckChange = {},
            )
            RadioButtonElement(
                text = "Radio button that is checked and can not be changed",
                checked = true,
                enabled = false,
                onCheckChange = {},
            )
        }
    }
}

/**
 * checked is used only to pick the icon and to compute the value reported, so tapping while
 * checked = true calls onCheckChange(false).
 */
@Composable
fun RadioButtonElement(
    modifier: Modifier = Modifier,
    text: String = "",
    checked: Boolean = false,
    enabled: Boolean = true,
    content: @Composable (() -> Unit)? = null,
    onCheckChange: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This source is remembered so it survives recomposition. Together with indication = null, it
    // means pressing the row shows no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = RadioButtonProperties.lineHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) {
                // A tap on the row reports the toggle but leaves focus where it is, unlike a tap
                // on the icon.
                onCheckChange(!checked)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon has its own clickable with the default indication. The clip comes before it,
        // and its corner radius equals the icon size, so the press feedback is bounded to a
        // circle.
        Image(
            painter = painterResource(id = resolveIcon(enabled, checked)),
            contentDescription = "Radio button icon",
            modifier = Modifier
                .size(RadioButtonProperties.radioButtonSize)
                .clip(RoundedCornerShape(RadioButtonProperties.radioButtonSize))
                .clickable(enabled = enabled) {
                    // Like the row's clickable, this one honours enabled, so a disabled element
                    // reports no change from an icon tap.
                    onCheckChange(!checked)
                    // Only an icon tap clears focus, dropping it from whichever element currently
                    // holds it.
                    focusManager.clearFocus()
                }
                .align(Alignment.CenterVertically)
        )
        Text(
            text = text,
            style = MaterialTheme.typography.inputFill,
            modifier = Modifier
                .padding(start = Dimensions.smallPadding)
                .align(Alignment.CenterVertically)
        )
    }
    // Extra content is emitted after the row, not inside it
    content?.invoke()
}

@DrawableRes
private fun resolveIcon(enabled: Boolean, checked: Boolean): Int {
    // The enabled flag chooses the drawable family, and checked chooses on or off within it. For
    // example, enabled = false with checked = true gives ic_radio_button_disabled_on.
    return if (enabled) {
        if (checked) R.drawable.ic_radio_button_enabled_on else R.drawable.ic_radio_button_enabled_off
    } else {
        if (checked) R.drawable.ic_radio_button_disabled_on else R.drawable.ic_radio_button_disabled_off
    }
}
