/*
 * Adds app-specific color roles to the Material 3 ColorScheme as extension properties, each one a
 * two-way choice between two fixed palettes. Every getter is composable, asks
 * isSystemInDarkTheme() whether the device is in dark mode, and returns the matching constant from
 * DarkColors or LightColors; it reads no other state and keeps none. The receiver scheme is never
 * read, so a property gives the same value on any ColorScheme instance and follows the system
 * setting whatever scheme the caller passes. Each getter has an explicit JVM name and compiles to
 * a static method of this file's facade class.
 */
package com.dratarel.design.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dratarel.design.ui.theme.DarkColors
import com.dratarel.design.ui.theme.LightColors

/**
 * Worked case: with the system in dark mode the check is true and
 * DarkColors.ui_theme_dark_alert_error_background is returned, otherwise the light constant. Every
 * property below resolves the same way, so adding a role means adding a matching constant to both
 * palettes, or this file will not compile.
 */
val ColorScheme.alertErrorBackground: Color
    /**
     * The getter must be composable because isSystemInDarkTheme is. Reading it from a plain
     * function or a click callback is a compile error, so read the color during composition and
     * pass the value on.
     */
    @Composable
    @JvmName("getAlertErrorBackground")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_alert_error_background else LightColors.ui_theme_light_alert_error_background

/**
 * This text color and the error background above use the same dark-mode check, so within one
 * composition both come from the same palette.
 */
val ColorScheme.alertErrorText: Color
    @Composable
    @JvmName("getAlertErrorText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_alert_error_text else LightColors.ui_theme_light_alert_error_text

/**
 * The info alert pair, like the error pair, reads separate background and text constants, so the
 * contrast between them is set entirely in the two palettes.
 */
val ColorScheme.alertInfoBackground: Color
    @Composable
    @JvmName("getAlertInfoBackground")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_alert_info_background else LightColors.ui_theme_light_alert_info_background

val ColorScheme.alertInfoText: Color
    @Composable
    @JvmName("getAlertInfoText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_alert_info_text else LightColors.ui_theme_light_alert_info_text

/**
 * Reads the palettes' plain background constant. ColorScheme already has a member named
 * background, and Kotlin resolves a member before an extension of the same name, so this role
 * needs a different name.
 */
val ColorScheme.baseBackground: Color
    @Composable
    @JvmName("getBaseBackground")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_background else LightColors.ui_theme_light_background

/**
 * The bottom sheet container and tint read constants spelled bottomsheet, without the capital S
 * used in the property names. Keep this in mind when searching the palettes.
 */
val ColorScheme.bottomSheetContainer: Color
    @Composable
    @JvmName("getBottomSheetContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_bottomsheet_container else LightColors.ui_theme_light_bottomsheet_container

val ColorScheme.bottomSheetTint: Color
    @Composable
    @JvmName("getBottomSheetTint")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_bottomsheet_tint else LightColors.ui_theme_light_bottomsheet_tint

/**
 * Six card view roles follow: container and content, their disabled forms, and ambient and spot
 * shadow colors. Each is a separate constant with no blending between states.
 */
val ColorScheme.cardViewContainer: Color
    @Composable
    @JvmName("getCardViewContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_container else LightColors.ui_theme_light_card_view_container

val ColorScheme.cardViewContent: Color
    @Composable
    @JvmName("getCardViewContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_content else LightColors.ui_theme_light_card_view_content

val ColorScheme.cardViewDisabledContainer: Color
    @Composable
    @JvmName("getCardViewDisabledContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_disabled_container else LightColors.ui_theme_light_card_view_disabled_container

val ColorScheme.cardViewDisabledContent: Color
    @Composable
    @JvmName("getCardViewDisabledContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_disabled_content else LightColors.ui_theme_light_card_view_disabled_content

val ColorScheme.cardViewShadowAmbient: Color
    @Composable
    @JvmName("getCardViewShadowAmbient")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_shadow_ambient else LightColors.ui_theme_light_card_view_shadow_ambient

/**
 * The spot shadow is chosen independently of the ambient one, so the two can differ in each
 * palette.
 */
val ColorScheme.cardViewShadowSpot: Color
    @Composable
    @JvmName("getCardViewShadowSpot")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_card_view_shadow_spot else LightColors.ui_theme_light_card_view_shadow_spot

/**
 * Border and container each come in four forms: plain, disabled, selected, and selected-disabled.
 * The check tint comes in two: plain and disabled. The getters hold no state logic, so the caller
 * picks the property from its own checked and enabled flags.
 */
val ColorScheme.checkboxBorder: Color
    @Composable
    @JvmName("getCheckboxBorder")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_border else LightColors.ui_theme_light_checkbox_border

val ColorScheme.checkboxBorderDisabled: Color
    @Composable
    @JvmName("getCheckboxBorderDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_border_disabled else LightColors.ui_theme_light_checkbox_border_disabled

val ColorScheme.checkboxBorderSelected: Color
    @Composable
    @JvmName("getCheckboxBorderSelected")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_border_selected else LightColors.ui_theme_light_checkbox_border_selected

/**
 * Example: a checked but disabled box in light mode reads this property and gets
 * LightColors.ui_theme_light_checkbox_border_selected_disabled.
 */
val ColorScheme.checkboxBorderSelectedDisabled: Color
    @Composable
    @JvmName("getCheckboxBorderSelectedDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_border_selected_disabled else LightColors.ui_theme_light_checkbox_border_selected_disabled

val ColorScheme.checkboxCheckTint: Color
    @Composable
    @JvmName("getCheckboxCheckTint")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_check_tint else LightColors.ui_theme_light_checkbox_check_tint

val ColorScheme.checkboxCheckTintDisabled: Color
    @Composable
    @JvmName("getCheckboxCheckTintDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_check_tint_disabled else LightColors.ui_theme_light_checkbox_check_tint_disabled

/**
 * The container colors sit behind the check tint and inside the border. All three are read
 * separately, so a state change on the caller's side may need to swap all three properties
 * together.
 */
val ColorScheme.checkboxContainer: Color
    @Composable
    @JvmName("getCheckboxContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_container else LightColors.ui_theme_light_checkbox_container

val ColorScheme.checkboxContainerDisabled: Color
    @Composable
    @JvmName("getCheckboxContainerDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_container_disabled else LightColors.ui_theme_light_checkbox_container_disabled

val ColorScheme.checkboxContainerSelected: Color
    @Composable
    @JvmName("getCheckboxContainerSelected")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_container_selected else LightColors.ui_theme_light_checkbox_container_selected

val ColorScheme.checkboxContainerSelectedDisabled: Color
    @Composable
    @JvmName("getCheckboxContainerSelectedDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_checkbox_container_selected_disabled else LightColors.ui_theme_light_checkbox_container_selected_disabled

/**
 * The danger button has a fill color, a disabled fill, and on- content colors for both, which
 * appear further down. The primary, secondary and tertiary buttons follow the same four-part
 * pattern.
 */
val ColorScheme.dangerButton: Color
    @Composable
    @JvmName("getDangerButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_danger_button else LightColors.ui_theme_light_danger_button

val ColorScheme.dangerButtonDisabled: Color
    @Composable
    @JvmName("getDangerButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_danger_button_disabled else LightColors.ui_theme_light_danger_button_disabled

val ColorScheme.divider: Color
    @Composable
    @JvmName("getDivider")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_divider else LightColors.ui_theme_light_divider

/**
 * This button has an on- content color below but no disabled form in this file, so a disabled
 * state has no matching role here.
 */
val ColorScheme.downloadAllFilesButton: Color
    @Composable
    @JvmName("getDownloadAllFilesButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_download_all_files_button else LightColors.ui_theme_light_download_all_files_button

/**
 * The dropdown content and disabled content are plain and disabled variants. The check tint and
 * item container that follow have no disabled forms.
 */
val ColorScheme.dropdownContent: Color
    @Composable
    @JvmName("getDropdownContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_dropdown_content else LightColors.ui_theme_light_dropdown_content

val ColorScheme.dropdownDisabledContent: Color
    @Composable
    @JvmName("getDropdownDisabledContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_dropdown_disabled_content else LightColors.ui_theme_light_dropdown_disabled_content

/**
 * Although written on one line, the annotations still apply to the getter because they come before
 * get(). The palette constant is named dropdown_check_tint, without the word item used in the
 * property name.
 */
val ColorScheme.dropdownItemCheckTint: Color    @Composable @JvmName("getDropdownItemCheckTint") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_dropdown_check_tint else LightColors.ui_theme_light_dropdown_check_tint

/**
 * Returns the dropdown item container constant. The word Color in the property name has no
 * counterpart in the constant's name.
 */
val ColorScheme.dropdownItemColor: Color    @Composable @JvmName("getDropdownItemColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_dropdown_item_container else LightColors.ui_theme_light_dropdown_item_container

/**
 * This is separate from textInputError and alertErrorText further on. Each reads its own constant,
 * so editing one palette entry changes only that role.
 */
val ColorScheme.errorText: Color
    @Composable
    @JvmName("getErrorText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_error_text else LightColors.ui_theme_light_error_text

val ColorScheme.inputFillText: Color
    @Composable
    @JvmName("getInputFillText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_input_fill_text else LightColors.ui_theme_light_input_fill_text

/**
 * The keyboard container and content colors come first. They are followed by four pin indicator
 * roles: border and container, each for empty and for filled slots.
 */
val ColorScheme.keyboardContainerColor: Color    @Composable @JvmName("getKeyboardContainerColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_container_color else LightColors.ui_theme_light_keyboard_container_color

val ColorScheme.keyboardContentColor: Color    @Composable @JvmName("getKeyboardContentColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_content_color else LightColors.ui_theme_light_keyboard_content_color

/**
 * The property says PinIndicatorEmpty while the constant says empty_indicator. Nothing but this
 * line links the two names, so rename both together.
 */
val ColorScheme.keyboardPinIndicatorEmptyBorderColor: Color    @Composable @JvmName("getKeyboardPinIndicatorEmptyBorderColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_empty_indicator_border_color else LightColors.ui_theme_light_keyboard_empty_indicator_border_color

val ColorScheme.keyboardPinIndicatorEmptyContainerColor: Color    @Composable @JvmName("getKeyboardPinIndicatorEmptyContainerColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_empty_indicator_container_color else LightColors.ui_theme_light_keyboard_empty_indicator_container_color

/**
 * The filled slot roles mirror the empty ones. A caller switches between the two sets according to
 * how many digits it has entered.
 */
val ColorScheme.keyboardPinIndicatorFilledBorderColor: Color    @Composable @JvmName("getKeyboardPinIndicatorFilledBorderColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_filled_indicator_border_color else LightColors.ui_theme_light_keyboard_filled_indicator_border_color

val ColorScheme.keyboardPinIndicatorFilledContainerColor: Color    @Composable @JvmName("getKeyboardPinIndicatorFilledContainerColor") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_keyboard_filled_indicator_container_color else LightColors.ui_theme_light_keyboard_filled_indicator_container_color

val ColorScheme.labelText: Color
    @Composable
    @JvmName("getLabelText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_label_text else LightColors.ui_theme_light_label_text

/**
 * The property name is plural (linksText), while the palettes use the singular link_text
 * constants.
 */
val ColorScheme.linksText: Color
    @Composable
    @JvmName("getLinksText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_link_text else LightColors.ui_theme_light_link_text

/**
 * The spinner background and content are separate constants, with no disabled forms.
 */
val ColorScheme.loadingSpinnerBackground: Color
    @Composable
    @JvmName("getLoadingSpinnerBackground")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_loading_spinner_background else LightColors.ui_theme_light_loading_spinner_background

val ColorScheme.loadingSpinnerContent: Color
    @Composable
    @JvmName("getLoadingSpinnerContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_loading_spinner_content else LightColors.ui_theme_light_loading_spinner_content

val ColorScheme.mainText: Color
    @Composable
    @JvmName("getMainText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_main_text else LightColors.ui_theme_light_main_text

/**
 * Each on- property reads its own constant, independent of the matching fill. Readable contrast
 * between a button's fill and its content therefore depends only on the palette values.
 */
val ColorScheme.onDangerButton: Color
    @Composable
    @JvmName("getOnDangerButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_danger_button else LightColors.ui_theme_light_on_danger_button

val ColorScheme.onDangerButtonDisabled: Color
    @Composable
    @JvmName("getOnDangerButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_danger_button_disabled else LightColors.ui_theme_light_on_danger_button_disabled

/**
 * This is the content color paired with downloadAllFilesButton. Like its fill, it has no disabled
 * form here.
 */
val ColorScheme.onDownloadAllFilesButton: Color
    @Composable
    @JvmName("getOnDownloadAllFilesButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_download_all_files_button else LightColors.ui_theme_light_on_download_all_files_button

val ColorScheme.onPrimaryButton: Color
    @Composable
    @JvmName("getOnPrimaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_primary_button else LightColors.ui_theme_light_on_primary_button

val ColorScheme.onPrimaryButtonDisabled: Color
    @Composable
    @JvmName("getOnPrimaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_primary_button_disabled else LightColors.ui_theme_light_on_primary_button_disabled

val ColorScheme.onSecondaryButton: Color
    @Composable
    @JvmName("getOnSecondaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_secondary_button else LightColors.ui_theme_light_on_secondary_button

val ColorScheme.onSecondaryButtonDisabled: Color
    @Composable
    @JvmName("getOnSecondaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_secondary_button_disabled else LightColors.ui_theme_light_on_secondary_button_disabled

val ColorScheme.onTertiaryButton: Color
    @Composable
    @JvmName("getOnTertiaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_tertiary_button else LightColors.ui_theme_light_on_tertiary_button

val ColorScheme.onTertiaryButtonDisabled: Color
    @Composable
    @JvmName("getOnTertiaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_on_tertiary_button_disabled else LightColors.ui_theme_light_on_tertiary_button_disabled

/**
 * Reads the placeholder_text constants, even though the property name has no Text suffix.
 */
val ColorScheme.placeholder: Color
    @Composable
    @JvmName("getPlaceholder")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_placeholder_text else LightColors.ui_theme_light_placeholder_text

/**
 * In dark mode this yields DarkColors.ui_theme_dark_primary_button. After the user switches the
 * system to light mode, isSystemInDarkTheme reports false on the next composition and the same
 * call yields the light constant.
 */
val ColorScheme.primaryButton: Color
    @Composable
    @JvmName("getPrimaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_primary_button else LightColors.ui_theme_light_primary_button

val ColorScheme.primaryButtonDisabled: Color
    @Composable
    @JvmName("getPrimaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_primary_button_disabled else LightColors.ui_theme_light_primary_button_disabled

/**
 * Primary icon tint is the only icon role in this file. It has no disabled form.
 */
val ColorScheme.primaryIconTint: Color
    @Composable
    @JvmName("getPrimaryIconTint")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_primary_icon_tint else LightColors.ui_theme_light_primary_icon_tint

/**
 * The four radio button tints cover checked and unchecked states, each with a disabled form.
 * Unlike the checkbox set, there are no border or container roles.
 */
val ColorScheme.radioButtonCheckTint: Color    @Composable @JvmName("getRadioButtonCheckTint") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_radiobutton_check_tint else LightColors.ui_theme_light_radiobutton_check_tint

val ColorScheme.radioButtonCheckTintDisabled: Color    @Composable @JvmName("getRadioButtonCheckTintDisabled") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_radiobutton_check_tint_disabled else LightColors.ui_theme_light_radiobutton_check_tint_disabled

/**
 * The unchecked tints read the plain radiobutton_tint constants, which have no uncheck in their
 * names.
 */
val ColorScheme.radioButtonUncheckTint: Color    @Composable @JvmName("getRadioButtonUncheckTint") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_radiobutton_tint else LightColors.ui_theme_light_radiobutton_tint

val ColorScheme.radioButtonUncheckTintDisabled: Color    @Composable @JvmName("getRadioButtonUncheckTintDisabled") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_radiobutton_tint_disabled else LightColors.ui_theme_light_radiobutton_tint_disabled

/**
 * Despite the name, this returns a full Color from the palettes, not a separate alpha number. Any
 * transparency comes from that color's own alpha channel.
 */
val ColorScheme.rippleAlpha: Color    @Composable @JvmName("getRippleAlpha") get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_ripple_alpha else LightColors.ui_theme_light_ripple_alpha

val ColorScheme.secondaryButton: Color
    @Composable
    @JvmName("getSecondaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_secondary_button else LightColors.ui_theme_light_secondary_button

val ColorScheme.secondaryButtonDisabled: Color
    @Composable
    @JvmName("getSecondaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_secondary_button_disabled else LightColors.ui_theme_light_secondary_button_disabled

/**
 * There are eight slider roles: thumb and disabled thumb, active and inactive tracker with
 * disabled forms, and active and inactive ticks with no disabled form.
 */
val ColorScheme.sliderActiveTick: Color
    @Composable
    @JvmName("getSliderActiveTick")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_active_tick else LightColors.ui_theme_light_slider_active_tick

val ColorScheme.sliderActiveTracker: Color
    @Composable
    @JvmName("getSliderActiveTracker")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_active_tracker else LightColors.ui_theme_light_slider_active_tracker

val ColorScheme.sliderDisabledActiveTracker: Color
    @Composable
    @JvmName("getSliderDisabledActiveTracker")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_disabled_active_tracker else LightColors.ui_theme_light_slider_disabled_active_tracker

val ColorScheme.sliderDisabledInactiveTracker: Color
    @Composable
    @JvmName("getSliderDisabledInactiveTracker")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_disabled_inactive_tracker else LightColors.ui_theme_light_slider_disabled_inactive_tracker

/**
 * The disabled thumb pairs with sliderThumb further down. Both are plain palette lookups, so the
 * caller selects between them.
 */
val ColorScheme.sliderDisabledThumb: Color
    @Composable
    @JvmName("getSliderDisabledThumb")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_disabled_thumb else LightColors.ui_theme_light_slider_disabled_thumb

val ColorScheme.sliderInactiveTick: Color
    @Composable
    @JvmName("getSliderInactiveTick")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_inactive_tick else LightColors.ui_theme_light_slider_inactive_tick

/**
 * The inactive tracker covers the part of the track not yet reached. Its disabled form is
 * sliderDisabledInactiveTracker above.
 */
val ColorScheme.sliderInactiveTracker: Color
    @Composable
    @JvmName("getSliderInactiveTracker")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_inactive_tracker else LightColors.ui_theme_light_slider_inactive_tracker

val ColorScheme.sliderThumb: Color
    @Composable
    @JvmName("getSliderThumb")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_slider_thumb else LightColors.ui_theme_light_slider_thumb

/**
 * Supporting text is its own constant. It is separate from textInputLabel and the other text
 * roles, even where palettes might give them equal values.
 */
val ColorScheme.supportingText: Color
    @Composable
    @JvmName("getSupportingText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_supporting_text else LightColors.ui_theme_light_supporting_text

val ColorScheme.tertiaryButton: Color
    @Composable
    @JvmName("getTertiaryButton")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_tertiary_button else LightColors.ui_theme_light_tertiary_button

val ColorScheme.tertiaryButtonDisabled: Color
    @Composable
    @JvmName("getTertiaryButtonDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_tertiary_button_disabled else LightColors.ui_theme_light_tertiary_button_disabled

/**
 * Text input roles cover the border in default, disabled and focused states, container and content
 * with disabled forms, and error and label colors. The caller maps its field state onto these
 * properties.
 */
val ColorScheme.textInputBorder: Color
    @Composable
    @JvmName("getTextInputBorder")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_border else LightColors.ui_theme_light_text_input_border

val ColorScheme.textInputBorderDisabled: Color
    @Composable
    @JvmName("getTextInputBorderDisabled")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_border_disabled else LightColors.ui_theme_light_text_input_border_disabled

/**
 * Focused has no disabled counterpart. If a field is both focused and disabled, the caller decides
 * which of the two border properties applies.
 */
val ColorScheme.textInputBorderFocused: Color
    @Composable
    @JvmName("getTextInputBorderFocused")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_border_focused else LightColors.ui_theme_light_text_input_border_focused

val ColorScheme.textInputContainer: Color
    @Composable
    @JvmName("getTextInputContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_container else LightColors.ui_theme_light_text_input_container

val ColorScheme.textInputContent: Color
    @Composable
    @JvmName("getTextInputContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_content else LightColors.ui_theme_light_text_input_content

val ColorScheme.textInputDisabledContainer: Color
    @Composable
    @JvmName("getTextInputDisabledContainer")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_disabled_container else LightColors.ui_theme_light_text_input_disabled_container

val ColorScheme.textInputDisabledContent: Color
    @Composable
    @JvmName("getTextInputDisabledContent")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_disabled_content else LightColors.ui_theme_light_text_input_disabled_content

/**
 * This is the error color for text fields, separate from errorText and from the alert error roles.
 */
val ColorScheme.textInputError: Color
    @Composable
    @JvmName("getTextInputError")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_error else LightColors.ui_theme_light_text_input_error

val ColorScheme.textInputLabel: Color
    @Composable
    @JvmName("getTextInputLabel")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_text_input_label else LightColors.ui_theme_light_text_input_label

/**
 * This is the last role in the file. Declarations are in alphabetical order by property name,
 * which shows where a new role fits.
 */
val ColorScheme.titleText: Color
    @Composable
    @JvmName("getTitleText")
    get() = if (isSystemInDarkTheme()) DarkColors.ui_theme_dark_title_text else LightColors.ui_theme_light_title_text
