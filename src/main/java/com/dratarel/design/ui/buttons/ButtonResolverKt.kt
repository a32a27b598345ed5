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

import com.dratarel.design.ui.getDangerButton
import com.dratarel.design.ui.getDangerButtonDisabled
import com.dratarel.design.ui.getBottomSheetContainer
import com.dratarel.design.ui.getBottomSheetTint
import com.dratarel.design.ui.getDownloadAllFilesButton
import com.dratarel.design.ui.getOnDownloadAllFilesButton
import com.dratarel.design.ui.getOnDangerButton
import com.dratarel.design.ui.getOnDangerButtonDisabled
import com.dratarel.design.ui.getOnPrimaryButton
import com.dratarel.design.ui.getOnPrimaryButtonDisabled
import com.dratarel.design.ui.getOnSecondaryButton
import com.dratarel.design.ui.getOnSecondaryButtonDisabled
import com.dratarel.design.ui.getOnTertiaryButton
import com.dratarel.design.ui.getOnTertiaryButtonDisabled
import com.dratarel.design.ui.getPrimaryButton
import com.dratarel.design.ui.getPrimaryButtonDisabled
import com.dratarel.design.ui.getRippleAlpha
import com.dratarel.design.ui.getSecondaryButton
import com.dratarel.design.ui.getSecondaryButtonDisabled
import com.dratarel.design.ui.getTertiaryButton
import com.dratarel.design.ui.getTertiaryButtonDisabled
import com.dratarel.design.ui.properties.ButtonProperties
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme

/**
 * The opt-in covers RippleConfiguration and LocalRippleConfiguration, which Material 3 marks as
 * experimental.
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
    // Every color below is read from the theme's color scheme, so the button follows whatever
    // theme wraps it.
    val colorScheme = MaterialTheme.colorScheme

    // Ripple uses the theme's ripple color with a faint, uniform alpha
    val rippleConfiguration = RippleConfiguration(
        color = colorScheme.getRippleAlpha(),
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0.05f,
            focusedAlpha = 0.05f,
            hoveredAlpha = 0.05f,
            pressedAlpha = 0.05f,
        )
    )

    // This `when` is used as an expression over the enum, so a new ButtonDesignType value will not
    // compile until it gets its own branch here.
    val buttonColors = when(type) {
        ButtonDesignType.PRIMARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getPrimaryButton(),
                contentColor = colorScheme.getOnPrimaryButton(),
                disabledContainerColor = colorScheme.getPrimaryButtonDisabled(),
                disabledContentColor = colorScheme.getOnPrimaryButtonDisabled()
            )
        }

        ButtonDesignType.SECONDARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getSecondaryButton(),
                contentColor = colorScheme.getOnSecondaryButton(),
                disabledContainerColor = colorScheme.getSecondaryButtonDisabled(),
                disabledContentColor = colorScheme.getOnSecondaryButtonDisabled()
            )
        }

        ButtonDesignType.TERTIARY_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getTertiaryButton(),
                contentColor = colorScheme.getOnTertiaryButton(),
                disabledContainerColor = colorScheme.getTertiaryButtonDisabled(),
                disabledContentColor = colorScheme.getOnTertiaryButtonDisabled()
            )
        }

        // No disabled colors are passed for this type, so a disabled download button falls back to
        // the ButtonDefaults disabled colors rather than to design tokens.
        ButtonDesignType.FILE_DOWNLOAD_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getDownloadAllFilesButton(),
                contentColor = colorScheme.getOnDownloadAllFilesButton()
            )
        }

        // Like the download button, this type has no disabled colors and uses the ButtonDefaults
        // ones when disabled.
        ButtonDesignType.BOTTOM_SHEET_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getBottomSheetContainer(),
                contentColor = colorScheme.getBottomSheetTint()
            )
        }

        // Danger keeps its own disabled pair, so a disabled danger button still reads differently
        // from a disabled primary one.
        ButtonDesignType.DANGER_BUTTON -> {
            ButtonDefaults.buttonColors(
                containerColor = colorScheme.getDangerButton(),
                contentColor = colorScheme.getOnDangerButton(),
                disabledContainerColor = colorScheme.getDangerButtonDisabled(),
                disabledContentColor = colorScheme.getOnDangerButtonDisabled()
            )
        }
    }

    // The ripple override is scoped to this button. ElevatedButton reads LocalRippleConfiguration
    // while composing, so the config must be provided around it and not inside its content.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration
    ) {

        // Height and test tag are chained after the caller's modifier, so they always apply on top
        // of whatever the caller passes.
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
            // With no icon, only the label is shown. The end padding only separates an icon from
            // the text.
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = "ButtonIcon",
                    modifier = Modifier.padding(end = Dimensions.smallPadding)
                )
            }
            // The button content is a row, so this vertical centering lines the text up with the
            // icon. The default empty label still composes an empty Text.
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
 * The preview shows every ButtonDesignType once, all enabled, so disabled colors are not previewed
 * here.
 */
@Preview(showBackground = true)
@Composable
private fun ButtonPreview() {
    // UiTheme supplies the color scheme that the get*Button extensions read. Without it the
    // preview would show the plain Material defaults.
    UiTheme {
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
