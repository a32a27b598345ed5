/*
 * Draws one themed, elevated Material 3 button whose colors are picked from a ButtonDesignType,
 * plus a preview that shows all six types. ButtonResolver reads the active color scheme, maps the
 * type to container and content colors, and builds a faint ripple configuration. It provides that
 * ripple through LocalRippleConfiguration and renders an ElevatedButton with an optional leading
 * icon and a text label. Size, shape, text and elevation defaults come from ButtonProperties, so
 * callers usually pass only a label, a type and onClick.
 */
package com.dratarel.design.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.dratarel.design.ui.dangerButton
import com.dratarel.design.ui.dangerButtonDisabled
import com.dratarel.design.ui.bottomSheetContainer
import com.dratarel.design.ui.bottomSheetTint
import com.dratarel.design.ui.downloadAllFilesButton
import com.dratarel.design.ui.onDownloadAllFilesButton
import com.dratarel.design.ui.onDangerButton
import com.dratarel.design.ui.onDangerButtonDisabled
import com.dratarel.design.ui.onPrimaryButton
import com.dratarel.design.ui.onPrimaryButtonDisabled
import com.dratarel.design.ui.onSecondaryButton
import com.dratarel.design.ui.onSecondaryButtonDisabled
import com.dratarel.design.ui.onTertiaryButton
import com.dratarel.design.ui.onTertiaryButtonDisabled
import com.dratarel.design.ui.primaryButton
import com.dratarel.design.ui.primaryButtonDisabled
import com.dratarel.design.ui.rippleAlpha
import com.dratarel.design.ui.secondaryButton
import com.dratarel.design.ui.secondaryButtonDisabled
import com.dratarel.design.ui.tertiaryButton
import com.dratarel.design.ui.tertiaryButtonDisabled
import com.dratarel.design.ui.properties.ButtonProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme

/**
 * onClick is the last parameter, so callers can pass it as a trailing lambda, as the preview does.
 * label defaults to empty, which shows no text unless an icon is set. A null fontWeight leaves the
 * weight to the inherited text style.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonResolver(
    modifier: Modifier = Modifier,
    label: String = "",
    fontSize: TextUnit = ButtonProperties.buttonTextSize,
    fontWeight: FontWeight? = ButtonProperties.buttonTextFontWeight,
    type: ButtonDesignType = ButtonDesignType.PRIMARY_BUTTON,
    enabled: Boolean = true,
    height: Dp = ButtonProperties.buttonHeight,
    icon: ImageVector? = null,
    testTag: String = "button",
    shape: Shape = ButtonProperties.buttonShape,
    onClick: () -> Unit
) {
    // The color tokens below are extension properties on this scheme, so they follow whichever
    // MaterialTheme surrounds the call.
    val colorScheme = MaterialTheme.colorScheme

    // Ripple uses the theme's ripple color with a faint, uniform alpha
    val rippleConfiguration = RippleConfiguration(
        color = colorScheme.rippleAlpha,
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0.05f,
            focusedAlpha = 0.05f,
            hoveredAlpha = 0.05f,
            pressedAlpha = 0.05f,
        )
    )

    // The when is used as an expression, so it must cover every ButtonDesignType, and a new type
    // without a branch here fails to compile.
    val buttonColors = when(type) {
        ButtonDesignType.PRIMARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.primaryButton,
                contentColor = colorScheme.onPrimaryButton,
                disabledContainerColor = colorScheme.primaryButtonDisabled,
                disabledContentColor = colorScheme.onPrimaryButtonDisabled
            )
        }

        ButtonDesignType.SECONDARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.secondaryButton,
                contentColor = colorScheme.onSecondaryButton,
                disabledContainerColor = colorScheme.secondaryButtonDisabled,
                disabledContentColor = colorScheme.onSecondaryButtonDisabled
            )
        }

        ButtonDesignType.TERTIARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.tertiaryButton,
                contentColor = colorScheme.onTertiaryButton,
                disabledContainerColor = colorScheme.tertiaryButtonDisabled,
                disabledContentColor = colorScheme.onTertiaryButtonDisabled
            )
        }

        // Only the enabled colors are set, so when enabled is false this type uses the disabled
        // colors from ButtonDefaults rather than a themed pair.
        ButtonDesignType.FILE_DOWNLOAD_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.downloadAllFilesButton,
                contentColor = colorScheme.onDownloadAllFilesButton
            )
        }

        // As with the download type, the disabled colors come from ButtonDefaults.
        ButtonDesignType.BOTTOM_SHEET_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.bottomSheetContainer,
                contentColor = colorScheme.bottomSheetTint
            )
        }

        ButtonDesignType.DANGER_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.dangerButton,
                contentColor = colorScheme.onDangerButton,
                disabledContainerColor = colorScheme.dangerButtonDisabled,
                disabledContentColor = colorScheme.onDangerButtonDisabled
            )
        }
    }

    // The custom ripple reaches only composables inside this block, so the button has to stay
    // nested here to use it.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration
    ) {

        // The height is chained after the caller's modifier, so if that modifier already fixes a
        // height, the caller's earlier constraint wins. Every button that keeps the default
        // testTag gets the same tag, "button". Only the resting elevation is set; the pressed,
        // focused, hovered and disabled elevations keep their ButtonDefaults values.
        ElevatedButton(
            onClick = onClick,
            modifier = modifier
                .height(height)
                .testTag(testTag),
            enabled = enabled,
            colors = buttonColors,
            shape = shape,
            elevation = ButtonDefaults.buttonElevation(ButtonProperties.elevation),
            contentPadding = ButtonDefaults.ContentPadding
        ) {
            // The icon goes before the label with smallPadding between them. Its content
            // description is the fixed string "ButtonIcon" on every button.
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = "ButtonIcon",
                    modifier = Modifier.padding(end = Dimensions.smallPadding)
                )
            }
            // ElevatedButton content runs in a row scope, which is what makes align available
            // here; it centers the label vertically against the icon.
            Text(
                text = label,
                fontSize = fontSize,
                fontWeight = fontWeight,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }


}

/**
 * Each of the six types is shown once, enabled, with no icon and an empty click handler. The
 * preview is wrapped in UiTheme so that the color scheme ButtonResolver reads is the one UiTheme
 * provides.
 */
@Preview(showBackground = true)
@Composable
private fun ButtonPreview() {
    UiTheme {
        // The buttons are stacked 8dp apart inside 32dp of padding so the variants can be
        // compared.
        Column(
            modifier = Modifier
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ButtonResolver(
                label = "Primary Button",
                enabled = true,
                type = ButtonDesignType.PRIMARY_BUTTON,
            ) {}

            ButtonResolver(
                label = "Secondary Button",
                enabled = true,
                type = ButtonDesignType.SECONDARY_BUTTON,
            ) {}

            ButtonResolver(
                label = "Tertiary Button",
                enabled = true,
                type = ButtonDesignType.TERTIARY_BUTTON,
            ) {}

            ButtonResolver(
                label = "Danger Button",
                enabled = true,
                type = ButtonDesignType.DANGER_BUTTON,
            ) {}

            ButtonResolver(
                label = "Download All Files",
                enabled = true,
                type = ButtonDesignType.FILE_DOWNLOAD_BUTTON,
            ) {}

            ButtonResolver(
                label = "Bottom Sheet Button",
                enabled = true,
                type = ButtonDesignType.BOTTOM_SHEET_BUTTON,
            ) {}
        }
    }
}
