/*
 * Wraps Compose content in a Material 3 theme whose light or dark color scheme is chosen by
 * darkTheme, which defaults to the system setting. Only primary, onPrimary, secondary, onSecondary
 * and surface are overridden, so other color roles keep the Material 3 defaults. Outside edit
 * mode, a side effect recolors the window's status bar after each successful composition. All
 * content below also has its overscroll effect turned off.
 */
package com.dratarel.design.ui.theme

import androidx.compose.foundation.ExperimentalFoundationApi
import android.app.Activity
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val lightColors = lightColorScheme(
    primary = LightColors.ui_theme_light_primary,
    onPrimary = LightColors.ui_theme_light_onPrimary,
    secondary = LightColors.ui_theme_light_secondary,
    onSecondary = LightColors.ui_theme_light_onSecondary,
    surface = LightColors.ui_theme_light_surface,
)

private val darkColors = darkColorScheme(
    primary = DarkColors.ui_theme_dark_primary,
    onPrimary = DarkColors.ui_theme_dark_onPrimary,
    secondary = DarkColors.ui_theme_dark_secondary,
    onSecondary = DarkColors.ui_theme_dark_onSecondary,
    surface = DarkColors.ui_theme_dark_surface,
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UiTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {
    val colors: ColorScheme = if (darkTheme) darkColors else lightColors
    val view = LocalView.current
    // Previews run in edit mode, where there is no Activity window to change.
    if (!view.isInEditMode) {
        // Tint the status bar with the primary color of the active scheme.
        SideEffect {
            // The view's context must itself be an Activity for this cast to succeed.
            val window = (view.context as Activity).window
            window.statusBarColor = colors.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }
    // Passing the current typography keeps whatever an enclosing MaterialTheme already provides.
    MaterialTheme(colorScheme = colors, typography = MaterialTheme.typography) {
        // A null configuration removes the overscroll effect from every scrollable inside content.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            content()
        }
    }
}
