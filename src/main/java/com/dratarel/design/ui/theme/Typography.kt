/*
 * Defines a Roboto font family and a set of custom text styles added as extension properties on
 * Material 3 `Typography`, so callers can write `MaterialTheme.typography.title` and similar. Each
 * getter is `@Composable` because it reads colors from `MaterialTheme.colorScheme`, so it may only
 * be read inside composition. Each read builds a new `TextStyle` that follows the current theme's
 * colors. All styles but `keyboardDescription` set `includeFontPadding = false`, so Android drops
 * the extra font padding and the text bounds stay close to the glyphs.
 */
package com.dratarel.design.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

import com.dratarel.design.R
import com.dratarel.design.ui.errorText
import com.dratarel.design.ui.inputFillText
import com.dratarel.design.ui.keyboardContentColor
import com.dratarel.design.ui.labelText
import com.dratarel.design.ui.linksText
import com.dratarel.design.ui.mainText
import com.dratarel.design.ui.placeholder
import com.dratarel.design.ui.supportingText
import com.dratarel.design.ui.titleText
import com.dratarel.design.ui.properties.ButtonProperties
import com.dratarel.design.ui.properties.TextProperties

/**
 * Maps each weight to a Roboto resource; `W600` and `W700` both resolve to `roboto_bold`, and
 * `W800` and `W900` both resolve to `roboto_black`, so those pairs render the same. The styles
 * below take their family from `TextProperties.fontFamily` rather than naming this value.
 */
val robotoFamily = FontFamily(
    Font(R.font.roboto_thin, FontWeight.W100),
    Font(R.font.roboto_bold, FontWeight.W200),
    Font(R.font.roboto_light, FontWeight.W300),
    Font(R.font.roboto_regular, FontWeight.W400),
    Font(R.font.roboto_medium, FontWeight.W500),
    Font(R.font.roboto_bold, FontWeight.W600),
    Font(R.font.roboto_bold, FontWeight.W700),
    Font(R.font.roboto_black, FontWeight.W800),
    Font(R.font.roboto_black, FontWeight.W900)
)

/**
 * 12sp regular text in the label color, for messages under input fields.
 */
val Typography.validation: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.labelText,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * The smallest label size in this file, 10sp, in the same color and weight as the other labels.
 */
val Typography.extraSmallLabel: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.labelText,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Matches `label` in every field, so changing one does not change the other.
 */
val Typography.smallLabel: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.labelText,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Same 14sp size as `label`, but with medium weight `W500` and the title color instead of the
 * label color.
 */
val Typography.boldLabel: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.titleText,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

val Typography.label: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.labelText,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Uses the input-fill color at 16sp medium weight, so slider numbers line up in size with typed
 * input.
 */
val Typography.sliderValues: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.inputFillText,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Sets no `fontWeight`, so the weight comes from any style merged over it, or else from the
 * platform default.
 */
val Typography.links: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.linksText,
        fontSize = 16.sp,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

val Typography.placeholder: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.placeholder,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Like `placeholder` in size, but with the fill color and no weight set, so entered text can sit
 * in the same field without any jump in size.
 */
val Typography.inputFill: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.inputFillText,
        fontSize = 16.sp,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Uses 16sp, larger than the 12sp `validation` style, and leaves the weight unspecified.
 */
val Typography.error: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.errorText,
        fontSize = 16.sp,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * The weight comes from `ButtonProperties`, so it follows the button settings rather than a value
 * fixed here.
 */
val Typography.button: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.inputFillText,
        fontSize = 14.sp,
        fontWeight = ButtonProperties.buttonTextFontWeight,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * The largest title here: 24sp bold, in the title color.
 */
val Typography.title: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.titleText,
        fontSize = 24.sp,
        fontWeight = FontWeight.W700,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * Same color as `title`, but one step down at 18sp and `W600`.
 */
val Typography.smallTitle: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * The 20sp line height on 14sp text leaves 6sp of leading per line. `Alignment.Center` splits it
 * as 3sp above and 3sp below the glyphs, and `Trim.None` keeps that space on the first and last
 * lines too.
 */
val Typography.mainText: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.mainText,
        fontSize = 14.sp,
        fontFamily = TextProperties.fontFamily,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        ),
    )

/**
 * The size comes from `Dimensions.extraSmallFontSize`, so it changes with that shared value and
 * not with a literal here.
 */
val Typography.supporting: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.supportingText,
        fontSize = Dimensions.extraSmallFontSize,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * 20sp bold in the keyboard content color, for the text on keypad keys.
 */
val Typography.keyboard: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.keyboardContentColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.W700,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )


/**
 * At 30sp, the largest size in this file.
 */
val Typography.keyboardTitle: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.titleText,
        fontSize = 30.sp,
        fontWeight = FontWeight.W600,
        fontFamily = TextProperties.fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * This is the only style without a `platformStyle`, so it keeps the platform's default font
 * padding and can measure taller than `label` at the same 14sp.
 */
val Typography.keyboardDescription: TextStyle
    @Composable get() = TextStyle(
        color = MaterialTheme.colorScheme.labelText,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = TextProperties.fontFamily,
    )
