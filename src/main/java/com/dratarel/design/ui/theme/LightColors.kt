package com.dratarel.design.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Singleton palette for the light theme. Every color is a Compose Color, and all reads and writes
 * go through this one object, so every caller sees the same palette. There is no fallback and no
 * theme switching at this level.
 */
object LightColors {
    // Literals are ARGB with alpha in the top byte. Anything at or above 4278190080
    // (0xFF000000) has full alpha. Literals of 2^31 and above are Long and use the long
    // overload. The long overload keeps only the low 32 bits, so the result matches the int
    // form.
    var ui_theme_light_primary = Color(4281283666)
    var ui_theme_light_onPrimary = Color(4294967295)
    /**
     * 4294046454 is reused for the secondary button, the download-all button, the loading spinner
     * content and most disabled containers and borders; each copy is edited apart.
     */
    var ui_theme_light_secondary = Color(4294046454)
    var ui_theme_light_onSecondary = Color(4281283666)
    var ui_theme_light_surface = Color(4293783022)
    // This value is below 2^31, so it is an Int and its alpha byte is below 0x80.
    // For example, 220754157 >>> 24 gives 13 out of 255, so the color is mostly transparent.
    var ui_theme_light_alert_info_background = Color(220754157)
    /**
     * 451628153 is below 2^31 too: 451628153 >>> 24 gives 26, so the error background is about 10%
     * opaque, twice the info one's alpha.
     */
    var ui_theme_light_alert_error_background = Color(451628153)
    // This repeats the primary literal rather than reading the primary field. Changing one
    // does not change the other, so shared shades have to be edited in each place.
    var ui_theme_light_primary_button = Color(4281283666)
    // The disabled shade is the enabled shade with alpha dropped from 0xFF to 0x80. For
    // example, 4281283666 - 2150577234 = 2130706432 = 0x7F000000, and the RGB bytes stay the
    // same. Keep each disabled value in step when its enabled value changes.
    var ui_theme_light_primary_button_disabled = Color(2150577234)
    var ui_theme_light_on_primary_button = Color(4294967295)
    // Same rule as the line above: 4294967295 - 2130706432 = 2164260863. The RGB stays as in
    // the enabled value and only the alpha drops to 0x80.
    var ui_theme_light_on_primary_button_disabled = Color(2164260863)
    var ui_theme_light_secondary_button = Color(4294046454)
    // This is 4294046454 - 2130706432. It is the secondary button shade at alpha 0x80.
    var ui_theme_light_secondary_button_disabled = Color(2163340022)
    var ui_theme_light_on_secondary_button = Color(4281283666)
    // This is 2150577234, the same half-alpha value as the disabled primary button, derived
    // from 4281283666.
    var ui_theme_light_on_secondary_button_disabled = Color(2150577234)
    var ui_theme_light_tertiary_button = Color(4294967295)
    // This uses the same half-alpha value as the disabled on-primary button, derived from
    // 4294967295.
    var ui_theme_light_tertiary_button_disabled = Color(2164260863)
    var ui_theme_light_on_tertiary_button = Color(4281283666)
    /**
     * 2150577234 again: the on-tertiary shade 4281283666 at alpha 0x80, as for the other disabled
     * on-button colours.
     */
    var ui_theme_light_on_tertiary_button_disabled = Color(2150577234)
    var ui_theme_light_download_all_files_button = Color(4294046454)
    var ui_theme_light_on_download_all_files_button = Color(4280840429)
    var ui_theme_light_danger_button = Color(4293348412)
    // This is 4293348412 - 2130706432 = 2162641980. The danger shade keeps its RGB and only
    // its alpha drops to 0x80.
    var ui_theme_light_danger_button_disabled = Color(2162641980)
    var ui_theme_light_on_danger_button = Color(4294967295)
    /**
     * 2164260863 is 4294967295 at alpha 0x80, the same pair as the on-primary button.
     */
    var ui_theme_light_on_danger_button_disabled = Color(2164260863)
    var ui_theme_light_keyboard_content_color = Color(4294967295)
    /**
     * 4278363044 is just above 0xFF000000, so the keyboard container is opaque.
     */
    var ui_theme_light_keyboard_container_color = Color(4278363044)
    // The border and container of each keyboard indicator state use the same literal, so the
    // border does not show apart from the fill unless one of them is changed.
    var ui_theme_light_keyboard_empty_indicator_border_color = Color(4294111986)
    var ui_theme_light_keyboard_empty_indicator_container_color = Color(4294111986)
    var ui_theme_light_keyboard_filled_indicator_border_color = Color(4291611852)
    var ui_theme_light_keyboard_filled_indicator_container_color = Color(4291611852)
    // This value is at or above 2^31 but below 0xFF000000, so the divider is partly
    // transparent: 3019043570 >>> 24 gives 179.
    var ui_theme_light_divider = Color(3019043570)
    var ui_theme_light_background = Color(4293783022)
    // 1073741824 is 0x40000000. The RGB bytes are all 0 and the alpha is 64 out of 255.
    var ui_theme_light_ripple_alpha = Color(1073741824)
    /**
     * The text colours 4281283906 sit 240 above the primary literal 4281283666, so text and
     * primary are different colours.
     */
    var ui_theme_light_main_text = Color(4281283906)
    var ui_theme_light_title_text = Color(4281283906)
    var ui_theme_light_label_text = Color(4283916399)
    /**
     * Placeholder text, the filled keyboard indicator and both card shadows share 4291611852.
     */
    var ui_theme_light_placeholder_text = Color(4291611852)
    var ui_theme_light_input_fill_text = Color(4281283906)
    var ui_theme_light_link_text = Color(4283650797)
    // The error text and the text input error color share this literal. Edit both together if
    // they are meant to stay the same.
    var ui_theme_light_error_text = Color(4294927176)
    /**
     * Supporting text, both alert texts, the bottom sheet tint and the primary icon tint share
     * 4282664004.
     */
    var ui_theme_light_supporting_text = Color(4282664004)
    var ui_theme_light_alert_info_text = Color(4282664004)
    var ui_theme_light_alert_error_text = Color(4282664004)
    var ui_theme_light_card_view_container = Color(4294967295)
    var ui_theme_light_card_view_content = Color(4281283666)
    var ui_theme_light_card_view_disabled_container = Color(4294046454)
    /**
     * 4282665820 is the shared disabled content shade: card view, dropdown, sliders, text input
     * and the radio button tint.
     */
    var ui_theme_light_card_view_disabled_content = Color(4282665820)
    var ui_theme_light_card_view_shadow_ambient = Color(4291611852)
    var ui_theme_light_card_view_shadow_spot = Color(4291611852)
    // 637534208 is 0x26000000. The RGB is 0 and the alpha is 38 out of 255, so the spinner
    // background is a faint overlay rather than an opaque fill.
    var ui_theme_light_loading_spinner_background = Color(637534208)
    var ui_theme_light_loading_spinner_content = Color(4294046454)
    var ui_theme_light_dropdown_content = Color(4281283666)
    var ui_theme_light_dropdown_disabled_content = Color(4282665820)
    var ui_theme_light_dropdown_item_container = Color(4294967295)
    var ui_theme_light_dropdown_check_tint = Color(4281283666)
    var ui_theme_light_slider_thumb = Color(4281283666)
    var ui_theme_light_slider_disabled_thumb = Color(4282665820)
    var ui_theme_light_slider_active_tracker = Color(4281283666)
    var ui_theme_light_slider_disabled_active_tracker = Color(4282665820)
    /**
     * The inactive tracker equals the active one, so the enabled track shows no split between its
     * two parts.
     */
    var ui_theme_light_slider_inactive_tracker = Color(4281283666)
    var ui_theme_light_slider_disabled_inactive_tracker = Color(4282665820)
    var ui_theme_light_slider_active_tick = Color(4281283666)
    var ui_theme_light_slider_inactive_tick = Color(4281283666)
    // The unselected checkbox border and the text input border share this literal.
    var ui_theme_light_checkbox_border = Color(4292863210)
    var ui_theme_light_checkbox_border_selected = Color(4281283666)
    var ui_theme_light_checkbox_border_disabled = Color(4294046454)
    /**
     * Selected and unselected disabled checkboxes have the same border and fill, 4294046454, so
     * neither shows the box's state.
     */
    var ui_theme_light_checkbox_border_selected_disabled = Color(4294046454)
    var ui_theme_light_checkbox_container = Color(4294967295)
    var ui_theme_light_checkbox_container_selected = Color(4281283666)
    var ui_theme_light_checkbox_container_disabled = Color(4294046454)
    var ui_theme_light_checkbox_container_selected_disabled = Color(4294046454)
    // The checkbox check and the radio button check use the same literal as the download-all
    // text color.
    var ui_theme_light_checkbox_check_tint = Color(4280840429)
    /**
     * 4294967295 is 0xFFFFFFFF: every byte at 255, opaque white.
     */
    var ui_theme_light_checkbox_check_tint_disabled = Color(4294967295)
    var ui_theme_light_text_input_container = Color(4293454056)
    var ui_theme_light_text_input_disabled_container = Color(4294046454)
    var ui_theme_light_text_input_content = Color(4281283666)
    var ui_theme_light_text_input_disabled_content = Color(4282665820)
    var ui_theme_light_text_input_border = Color(4292863210)
    var ui_theme_light_text_input_border_focused = Color(4281283666)
    var ui_theme_light_text_input_border_disabled = Color(4294046454)
    var ui_theme_light_text_input_label = Color(4283916399)
    var ui_theme_light_text_input_error = Color(4294927176)
    var ui_theme_light_radiobutton_tint = Color(4282665820)
    var ui_theme_light_radiobutton_check_tint = Color(4280840429)
    // This value is above 2^31 and below 0xFF000000, so the alpha is 3873892070 >>> 24 = 230
    // out of 255. It is slightly translucent, unlike the other radio button tints.
    var ui_theme_light_radiobutton_tint_disabled = Color(3873892070)
    var ui_theme_light_radiobutton_check_tint_disabled = Color(4282665820)
    var ui_theme_light_bottomsheet_tint = Color(4282664004)
    var ui_theme_light_bottomsheet_container = Color(4294967295)
    // The assignment order in this block does not matter. Each field gets its own literal and
    // no field reads another.
    var ui_theme_light_primary_icon_tint = Color(4282664004)
}
