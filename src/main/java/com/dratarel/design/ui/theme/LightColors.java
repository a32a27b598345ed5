package com.dratarel.design.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import androidx.annotation.NonNull;

/**
 * Singleton palette for the light theme. Every color is held as the packed long of a Compose
 * Color, and all reads and writes go through these static fields.
 */
@StabilityInferred(parameters = 0)
public final class LightColors {
    /**
     * This generated stability flag is left as it stands and is not meant to be edited.
     */
    public static final int $stable = 8;

    /**
     * The single shared instance. Its accessors read and write the static fields, so every caller
     * sees the same palette.
     */
    @NonNull
    public static final LightColors INSTANCE = new LightColors();

    /**
     * These fields hold 0 only until the static initializer below runs. Class initialization
     * finishes before any accessor can run, so callers always see the assigned colors.
     */
    private static long ui_theme_light_primary;
    private static long ui_theme_light_onPrimary;
    private static long ui_theme_light_secondary;
    private static long ui_theme_light_onSecondary;
    private static long ui_theme_light_surface;
    private static long ui_theme_light_background;
    private static long ui_theme_light_main_text;
    private static long ui_theme_light_title_text;
    private static long ui_theme_light_label_text;
    private static long ui_theme_light_placeholder_text;
    private static long ui_theme_light_link_text;
    private static long ui_theme_light_supporting_text;
    private static long ui_theme_light_divider;
    private static long ui_theme_light_alert_info_background;
    private static long ui_theme_light_alert_error_background;
    private static long ui_theme_light_alert_info_text;
    private static long ui_theme_light_alert_error_text;
    private static long ui_theme_light_primary_button;
    private static long ui_theme_light_primary_button_disabled;
    private static long ui_theme_light_on_primary_button;
    private static long ui_theme_light_on_primary_button_disabled;
    private static long ui_theme_light_secondary_button;
    private static long ui_theme_light_secondary_button_disabled;
    private static long ui_theme_light_on_secondary_button;
    private static long ui_theme_light_on_secondary_button_disabled;
    private static long ui_theme_light_tertiary_button;
    private static long ui_theme_light_tertiary_button_disabled;
    private static long ui_theme_light_on_tertiary_button;
    private static long ui_theme_light_on_tertiary_button_disabled;
    private static long ui_theme_light_danger_button;
    private static long ui_theme_light_danger_button_disabled;
    private static long ui_theme_light_on_danger_button;
    private static long ui_theme_light_on_danger_button_disabled;
    private static long ui_theme_light_download_all_files_button;
    private static long ui_theme_light_on_download_all_files_button;
    private static long ui_theme_light_keyboard_content_color;
    private static long ui_theme_light_keyboard_container_color;
    private static long ui_theme_light_keyboard_filled_indicator_container_color;
    private static long ui_theme_light_keyboard_filled_indicator_border_color;
    private static long ui_theme_light_keyboard_empty_indicator_container_color;
    private static long ui_theme_light_keyboard_empty_indicator_border_color;
    private static long ui_theme_light_error_text;
    private static long ui_theme_light_input_fill_text;
    /**
     * Despite the name, this is a full color value like the others and goes through the same Color
     * factory.
     */
    private static long ui_theme_light_ripple_alpha;
    private static long ui_theme_light_card_view_container;
    private static long ui_theme_light_card_view_content;
    private static long ui_theme_light_card_view_disabled_container;
    private static long ui_theme_light_card_view_disabled_content;
    private static long ui_theme_light_card_view_shadow_ambient;
    private static long ui_theme_light_card_view_shadow_spot;
    private static long ui_theme_light_loading_spinner_background;
    private static long ui_theme_light_loading_spinner_content;
    private static long ui_theme_light_dropdown_content;
    private static long ui_theme_light_dropdown_disabled_content;
    private static long ui_theme_light_dropdown_item_container;
    private static long ui_theme_light_dropdown_check_tint;
    private static long ui_theme_light_slider_thumb;
    private static long ui_theme_light_slider_disabled_thumb;
    private static long ui_theme_light_slider_active_tracker;
    private static long ui_theme_light_slider_disabled_active_tracker;
    private static long ui_theme_light_slider_inactive_tracker;
    private static long ui_theme_light_slider_disabled_inactive_tracker;
    private static long ui_theme_light_slider_active_tick;
    private static long ui_theme_light_slider_inactive_tick;
    private static long ui_theme_light_checkbox_border;
    private static long ui_theme_light_checkbox_border_selected;
    private static long ui_theme_light_checkbox_border_disabled;
    private static long ui_theme_light_checkbox_border_selected_disabled;
    private static long ui_theme_light_checkbox_container;
    private static long ui_theme_light_checkbox_container_selected;
    private static long ui_theme_light_checkbox_container_disabled;
    private static long ui_theme_light_checkbox_container_selected_disabled;
    private static long ui_theme_light_checkbox_check_tint;
    private static long ui_theme_light_checkbox_check_tint_disabled;
    private static long ui_theme_light_text_input_container;
    private static long ui_theme_light_text_input_disabled_container;
    private static long ui_theme_light_text_input_content;
    private static long ui_theme_light_text_input_disabled_content;
    private static long ui_theme_light_text_input_border;
    private static long ui_theme_light_text_input_border_focused;
    private static long ui_theme_light_text_input_border_disabled;
    private static long ui_theme_light_text_input_label;
    private static long ui_theme_light_text_input_error;
    private static long ui_theme_light_radiobutton_tint;
    private static long ui_theme_light_radiobutton_check_tint;
    private static long ui_theme_light_radiobutton_tint_disabled;
    private static long ui_theme_light_radiobutton_check_tint_disabled;
    private static long ui_theme_light_bottomsheet_tint;
    private static long ui_theme_light_bottomsheet_container;
    private static long ui_theme_light_primary_icon_tint;

    /**
     * The constructor is private so that INSTANCE stays the only instance.
     */
    private LightColors() {
    }

    /**
     * The getters return the stored packed value unchanged. There is no fallback and no theme
     * switching at this level.
     */
    public final long getUi_theme_light_alert_error_background_0d7_KjU() {
        return ui_theme_light_alert_error_background;
    }

    /**
     * The setters accept any long with no check. A value that was not produced by a Color factory
     * is stored as it is and read back later as a color. These are plain static writes, not
     * Compose snapshot state, so a change made while content is on screen does not by itself cause
     * recomposition.
     */
    public final void setUi_theme_light_alert_error_background_8_81llA(long color) {
        ui_theme_light_alert_error_background = color;
    }

    /**
     * Same pattern as every accessor pair below: one field, a getter and a setter, and no derived
     * values.
     */
    public final long getUi_theme_light_alert_error_text_0d7_KjU() {
        return ui_theme_light_alert_error_text;
    }

    public final void setUi_theme_light_alert_error_text_8_81llA(long color) {
        ui_theme_light_alert_error_text = color;
    }

    public final long getUi_theme_light_alert_info_background_0d7_KjU() {
        return ui_theme_light_alert_info_background;
    }

    public final void setUi_theme_light_alert_info_background_8_81llA(long color) {
        ui_theme_light_alert_info_background = color;
    }

    public final long getUi_theme_light_alert_info_text_0d7_KjU() {
        return ui_theme_light_alert_info_text;
    }

    public final void setUi_theme_light_alert_info_text_8_81llA(long color) {
        ui_theme_light_alert_info_text = color;
    }

    public final long getUi_theme_light_background_0d7_KjU() {
        return ui_theme_light_background;
    }

    public final void setUi_theme_light_background_8_81llA(long color) {
        ui_theme_light_background = color;
    }

    public final long getUi_theme_light_bottomsheet_container_0d7_KjU() {
        return ui_theme_light_bottomsheet_container;
    }

    public final void setUi_theme_light_bottomsheet_container_8_81llA(long color) {
        ui_theme_light_bottomsheet_container = color;
    }

    public final long getUi_theme_light_bottomsheet_tint_0d7_KjU() {
        return ui_theme_light_bottomsheet_tint;
    }

    public final void setUi_theme_light_bottomsheet_tint_8_81llA(long color) {
        ui_theme_light_bottomsheet_tint = color;
    }

    public final long getUi_theme_light_card_view_container_0d7_KjU() {
        return ui_theme_light_card_view_container;
    }

    public final void setUi_theme_light_card_view_container_8_81llA(long color) {
        ui_theme_light_card_view_container = color;
    }

    public final long getUi_theme_light_card_view_content_0d7_KjU() {
        return ui_theme_light_card_view_content;
    }

    public final void setUi_theme_light_card_view_content_8_81llA(long color) {
        ui_theme_light_card_view_content = color;
    }

    public final long getUi_theme_light_card_view_disabled_container_0d7_KjU() {
        return ui_theme_light_card_view_disabled_container;
    }

    public final void setUi_theme_light_card_view_disabled_container_8_81llA(long color) {
        ui_theme_light_card_view_disabled_container = color;
    }

    public final long getUi_theme_light_card_view_disabled_content_0d7_KjU() {
        return ui_theme_light_card_view_disabled_content;
    }

    public final void setUi_theme_light_card_view_disabled_content_8_81llA(long color) {
        ui_theme_light_card_view_disabled_content = color;
    }

    public final long getUi_theme_light_card_view_shadow_ambient_0d7_KjU() {
        return ui_theme_light_card_view_shadow_ambient;
    }

    public final void setUi_theme_light_card_view_shadow_ambient_8_81llA(long color) {
        ui_theme_light_card_view_shadow_ambient = color;
    }

    public final long getUi_theme_light_card_view_shadow_spot_0d7_KjU() {
        return ui_theme_light_card_view_shadow_spot;
    }

    public final void setUi_theme_light_card_view_shadow_spot_8_81llA(long color) {
        ui_theme_light_card_view_shadow_spot = color;
    }

    public final long getUi_theme_light_checkbox_border_0d7_KjU() {
        return ui_theme_light_checkbox_border;
    }

    public final void setUi_theme_light_checkbox_border_8_81llA(long color) {
        ui_theme_light_checkbox_border = color;
    }

    public final long getUi_theme_light_checkbox_border_disabled_0d7_KjU() {
        return ui_theme_light_checkbox_border_disabled;
    }

    public final void setUi_theme_light_checkbox_border_disabled_8_81llA(long color) {
        ui_theme_light_checkbox_border_disabled = color;
    }

    public final long getUi_theme_light_checkbox_border_selected_0d7_KjU() {
        return ui_theme_light_checkbox_border_selected;
    }

    public final void setUi_theme_light_checkbox_border_selected_8_81llA(long color) {
        ui_theme_light_checkbox_border_selected = color;
    }

    public final long getUi_theme_light_checkbox_border_selected_disabled_0d7_KjU() {
        return ui_theme_light_checkbox_border_selected_disabled;
    }

    public final void setUi_theme_light_checkbox_border_selected_disabled_8_81llA(long color) {
        ui_theme_light_checkbox_border_selected_disabled = color;
    }

    public final long getUi_theme_light_checkbox_check_tint_0d7_KjU() {
        return ui_theme_light_checkbox_check_tint;
    }

    public final void setUi_theme_light_checkbox_check_tint_8_81llA(long color) {
        ui_theme_light_checkbox_check_tint = color;
    }

    public final long getUi_theme_light_checkbox_check_tint_disabled_0d7_KjU() {
        return ui_theme_light_checkbox_check_tint_disabled;
    }

    public final void setUi_theme_light_checkbox_check_tint_disabled_8_81llA(long color) {
        ui_theme_light_checkbox_check_tint_disabled = color;
    }

    public final long getUi_theme_light_checkbox_container_0d7_KjU() {
        return ui_theme_light_checkbox_container;
    }

    public final void setUi_theme_light_checkbox_container_8_81llA(long color) {
        ui_theme_light_checkbox_container = color;
    }

    public final long getUi_theme_light_checkbox_container_disabled_0d7_KjU() {
        return ui_theme_light_checkbox_container_disabled;
    }

    public final void setUi_theme_light_checkbox_container_disabled_8_81llA(long color) {
        ui_theme_light_checkbox_container_disabled = color;
    }

    public final long getUi_theme_light_checkbox_container_selected_0d7_KjU() {
        return ui_theme_light_checkbox_container_selected;
    }

    public final void setUi_theme_light_checkbox_container_selected_8_81llA(long color) {
        ui_theme_light_checkbox_container_selected = color;
    }

    public final long getUi_theme_light_checkbox_container_selected_disabled_0d7_KjU() {
        return ui_theme_light_checkbox_container_selected_disabled;
    }

    public final void setUi_theme_light_checkbox_container_selected_disabled_8_81llA(long color) {
        ui_theme_light_checkbox_container_selected_disabled = color;
    }

    public final long getUi_theme_light_danger_button_0d7_KjU() {
        return ui_theme_light_danger_button;
    }

    public final void setUi_theme_light_danger_button_8_81llA(long color) {
        ui_theme_light_danger_button = color;
    }

    public final long getUi_theme_light_danger_button_disabled_0d7_KjU() {
        return ui_theme_light_danger_button_disabled;
    }

    public final void setUi_theme_light_danger_button_disabled_8_81llA(long color) {
        ui_theme_light_danger_button_disabled = color;
    }

    public final long getUi_theme_light_divider_0d7_KjU() {
        return ui_theme_light_divider;
    }

    public final void setUi_theme_light_divider_8_81llA(long color) {
        ui_theme_light_divider = color;
    }

    public final long getUi_theme_light_download_all_files_button_0d7_KjU() {
        return ui_theme_light_download_all_files_button;
    }

    public final void setUi_theme_light_download_all_files_button_8_81llA(long color) {
        ui_theme_light_download_all_files_button = color;
    }

    public final long getUi_theme_light_dropdown_check_tint_0d7_KjU() {
        return ui_theme_light_dropdown_check_tint;
    }

    public final void setUi_theme_light_dropdown_check_tint_8_81llA(long color) {
        ui_theme_light_dropdown_check_tint = color;
    }

    public final long getUi_theme_light_dropdown_content_0d7_KjU() {
        return ui_theme_light_dropdown_content;
    }

    public final void setUi_theme_light_dropdown_content_8_81llA(long color) {
        ui_theme_light_dropdown_content = color;
    }

    public final long getUi_theme_light_dropdown_disabled_content_0d7_KjU() {
        return ui_theme_light_dropdown_disabled_content;
    }

    public final void setUi_theme_light_dropdown_disabled_content_8_81llA(long color) {
        ui_theme_light_dropdown_disabled_content = color;
    }

    public final long getUi_theme_light_dropdown_item_container_0d7_KjU() {
        return ui_theme_light_dropdown_item_container;
    }

    public final void setUi_theme_light_dropdown_item_container_8_81llA(long color) {
        ui_theme_light_dropdown_item_container = color;
    }

    public final long getUi_theme_light_error_text_0d7_KjU() {
        return ui_theme_light_error_text;
    }

    public final void setUi_theme_light_error_text_8_81llA(long color) {
        ui_theme_light_error_text = color;
    }

    public final long getUi_theme_light_input_fill_text_0d7_KjU() {
        return ui_theme_light_input_fill_text;
    }

    public final void setUi_theme_light_input_fill_text_8_81llA(long color) {
        ui_theme_light_input_fill_text = color;
    }

    public final long getUi_theme_light_keyboard_container_color_0d7_KjU() {
        return ui_theme_light_keyboard_container_color;
    }

    public final void setUi_theme_light_keyboard_container_color_8_81llA(long color) {
        ui_theme_light_keyboard_container_color = color;
    }

    public final long getUi_theme_light_keyboard_content_color_0d7_KjU() {
        return ui_theme_light_keyboard_content_color;
    }

    public final void setUi_theme_light_keyboard_content_color_8_81llA(long color) {
        ui_theme_light_keyboard_content_color = color;
    }

    public final long getUi_theme_light_keyboard_empty_indicator_border_color_0d7_KjU() {
        return ui_theme_light_keyboard_empty_indicator_border_color;
    }

    public final void setUi_theme_light_keyboard_empty_indicator_border_color_8_81llA(long color) {
        ui_theme_light_keyboard_empty_indicator_border_color = color;
    }

    public final long getUi_theme_light_keyboard_empty_indicator_container_color_0d7_KjU() {
        return ui_theme_light_keyboard_empty_indicator_container_color;
    }

    public final void setUi_theme_light_keyboard_empty_indicator_container_color_8_81llA(long color) {
        ui_theme_light_keyboard_empty_indicator_container_color = color;
    }

    public final long getUi_theme_light_keyboard_filled_indicator_border_color_0d7_KjU() {
        return ui_theme_light_keyboard_filled_indicator_border_color;
    }

    public final void setUi_theme_light_keyboard_filled_indicator_border_color_8_81llA(long color) {
        ui_theme_light_keyboard_filled_indicator_border_color = color;
    }

    public final long getUi_theme_light_keyboard_filled_indicator_container_color_0d7_KjU() {
        return ui_theme_light_keyboard_filled_indicator_container_color;
    }

    public final void setUi_theme_light_keyboard_filled_indicator_container_color_8_81llA(long color) {
        ui_theme_light_keyboard_filled_indicator_container_color = color;
    }

    public final long getUi_theme_light_label_text_0d7_KjU() {
        return ui_theme_light_label_text;
    }

    public final void setUi_theme_light_label_text_8_81llA(long color) {
        ui_theme_light_label_text = color;
    }

    public final long getUi_theme_light_link_text_0d7_KjU() {
        return ui_theme_light_link_text;
    }

    public final void setUi_theme_light_link_text_8_81llA(long color) {
        ui_theme_light_link_text = color;
    }

    public final long getUi_theme_light_loading_spinner_background_0d7_KjU() {
        return ui_theme_light_loading_spinner_background;
    }

    public final void setUi_theme_light_loading_spinner_background_8_81llA(long color) {
        ui_theme_light_loading_spinner_background = color;
    }

    public final long getUi_theme_light_loading_spinner_content_0d7_KjU() {
        return ui_theme_light_loading_spinner_content;
    }

    public final void setUi_theme_light_loading_spinner_content_8_81llA(long color) {
        ui_theme_light_loading_spinner_content = color;
    }

    public final long getUi_theme_light_main_text_0d7_KjU() {
        return ui_theme_light_main_text;
    }

    public final void setUi_theme_light_main_text_8_81llA(long color) {
        ui_theme_light_main_text = color;
    }

    public final long getUi_theme_light_onPrimary_0d7_KjU() {
        return ui_theme_light_onPrimary;
    }

    public final void setUi_theme_light_onPrimary_8_81llA(long color) {
        ui_theme_light_onPrimary = color;
    }

    public final long getUi_theme_light_onSecondary_0d7_KjU() {
        return ui_theme_light_onSecondary;
    }

    public final void setUi_theme_light_onSecondary_8_81llA(long color) {
        ui_theme_light_onSecondary = color;
    }

    public final long getUi_theme_light_on_danger_button_0d7_KjU() {
        return ui_theme_light_on_danger_button;
    }

    public final void setUi_theme_light_on_danger_button_8_81llA(long color) {
        ui_theme_light_on_danger_button = color;
    }

    public final long getUi_theme_light_on_danger_button_disabled_0d7_KjU() {
        return ui_theme_light_on_danger_button_disabled;
    }

    public final void setUi_theme_light_on_danger_button_disabled_8_81llA(long color) {
        ui_theme_light_on_danger_button_disabled = color;
    }

    public final long getUi_theme_light_on_download_all_files_button_0d7_KjU() {
        return ui_theme_light_on_download_all_files_button;
    }

    public final void setUi_theme_light_on_download_all_files_button_8_81llA(long color) {
        ui_theme_light_on_download_all_files_button = color;
    }

    public final long getUi_theme_light_on_primary_button_0d7_KjU() {
        return ui_theme_light_on_primary_button;
    }

    public final void setUi_theme_light_on_primary_button_8_81llA(long color) {
        ui_theme_light_on_primary_button = color;
    }

    public final long getUi_theme_light_on_primary_button_disabled_0d7_KjU() {
        return ui_theme_light_on_primary_button_disabled;
    }

    public final void setUi_theme_light_on_primary_button_disabled_8_81llA(long color) {
        ui_theme_light_on_primary_button_disabled = color;
    }

    public final long getUi_theme_light_on_secondary_button_0d7_KjU() {
        return ui_theme_light_on_secondary_button;
    }

    public final void setUi_theme_light_on_secondary_button_8_81llA(long color) {
        ui_theme_light_on_secondary_button = color;
    }

    public final long getUi_theme_light_on_secondary_button_disabled_0d7_KjU() {
        return ui_theme_light_on_secondary_button_disabled;
    }

    public final void setUi_theme_light_on_secondary_button_disabled_8_81llA(long color) {
        ui_theme_light_on_secondary_button_disabled = color;
    }

    public final long getUi_theme_light_on_tertiary_button_0d7_KjU() {
        return ui_theme_light_on_tertiary_button;
    }

    public final void setUi_theme_light_on_tertiary_button_8_81llA(long color) {
        ui_theme_light_on_tertiary_button = color;
    }

    public final long getUi_theme_light_on_tertiary_button_disabled_0d7_KjU() {
        return ui_theme_light_on_tertiary_button_disabled;
    }

    public final void setUi_theme_light_on_tertiary_button_disabled_8_81llA(long color) {
        ui_theme_light_on_tertiary_button_disabled = color;
    }

    public final long getUi_theme_light_placeholder_text_0d7_KjU() {
        return ui_theme_light_placeholder_text;
    }

    public final void setUi_theme_light_placeholder_text_8_81llA(long color) {
        ui_theme_light_placeholder_text = color;
    }

    public final long getUi_theme_light_primary_0d7_KjU() {
        return ui_theme_light_primary;
    }

    public final void setUi_theme_light_primary_8_81llA(long color) {
        ui_theme_light_primary = color;
    }

    public final long getUi_theme_light_primary_button_0d7_KjU() {
        return ui_theme_light_primary_button;
    }

    public final void setUi_theme_light_primary_button_8_81llA(long color) {
        ui_theme_light_primary_button = color;
    }

    public final long getUi_theme_light_primary_button_disabled_0d7_KjU() {
        return ui_theme_light_primary_button_disabled;
    }

    public final void setUi_theme_light_primary_button_disabled_8_81llA(long color) {
        ui_theme_light_primary_button_disabled = color;
    }

    public final long getUi_theme_light_primary_icon_tint_0d7_KjU() {
        return ui_theme_light_primary_icon_tint;
    }

    public final void setUi_theme_light_primary_icon_tint_8_81llA(long color) {
        ui_theme_light_primary_icon_tint = color;
    }

    public final long getUi_theme_light_radiobutton_check_tint_0d7_KjU() {
        return ui_theme_light_radiobutton_check_tint;
    }

    public final void setUi_theme_light_radiobutton_check_tint_8_81llA(long color) {
        ui_theme_light_radiobutton_check_tint = color;
    }

    public final long getUi_theme_light_radiobutton_check_tint_disabled_0d7_KjU() {
        return ui_theme_light_radiobutton_check_tint_disabled;
    }

    public final void setUi_theme_light_radiobutton_check_tint_disabled_8_81llA(long color) {
        ui_theme_light_radiobutton_check_tint_disabled = color;
    }

    public final long getUi_theme_light_radiobutton_tint_0d7_KjU() {
        return ui_theme_light_radiobutton_tint;
    }

    public final void setUi_theme_light_radiobutton_tint_8_81llA(long color) {
        ui_theme_light_radiobutton_tint = color;
    }

    public final long getUi_theme_light_radiobutton_tint_disabled_0d7_KjU() {
        return ui_theme_light_radiobutton_tint_disabled;
    }

    public final void setUi_theme_light_radiobutton_tint_disabled_8_81llA(long color) {
        ui_theme_light_radiobutton_tint_disabled = color;
    }

    /**
     * The getter returns a whole color, not a separate alpha number.
     */
    public final long getUi_theme_light_ripple_alpha_0d7_KjU() {
        return ui_theme_light_ripple_alpha;
    }

    /**
     * A caller that only wants to change transparency still has to pass a complete packed color.
     */
    public final void setUi_theme_light_ripple_alpha_8_81llA(long color) {
        ui_theme_light_ripple_alpha = color;
    }

    public final long getUi_theme_light_secondary_0d7_KjU() {
        return ui_theme_light_secondary;
    }

    public final void setUi_theme_light_secondary_8_81llA(long color) {
        ui_theme_light_secondary = color;
    }

    public final long getUi_theme_light_secondary_button_0d7_KjU() {
        return ui_theme_light_secondary_button;
    }

    public final void setUi_theme_light_secondary_button_8_81llA(long color) {
        ui_theme_light_secondary_button = color;
    }

    public final long getUi_theme_light_secondary_button_disabled_0d7_KjU() {
        return ui_theme_light_secondary_button_disabled;
    }

    public final void setUi_theme_light_secondary_button_disabled_8_81llA(long color) {
        ui_theme_light_secondary_button_disabled = color;
    }

    public final long getUi_theme_light_slider_active_tick_0d7_KjU() {
        return ui_theme_light_slider_active_tick;
    }

    public final void setUi_theme_light_slider_active_tick_8_81llA(long color) {
        ui_theme_light_slider_active_tick = color;
    }

    public final long getUi_theme_light_slider_active_tracker_0d7_KjU() {
        return ui_theme_light_slider_active_tracker;
    }

    public final void setUi_theme_light_slider_active_tracker_8_81llA(long color) {
        ui_theme_light_slider_active_tracker = color;
    }

    public final long getUi_theme_light_slider_disabled_active_tracker_0d7_KjU() {
        return ui_theme_light_slider_disabled_active_tracker;
    }

    public final void setUi_theme_light_slider_disabled_active_tracker_8_81llA(long color) {
        ui_theme_light_slider_disabled_active_tracker = color;
    }

    public final long getUi_theme_light_slider_disabled_inactive_tracker_0d7_KjU() {
        return ui_theme_light_slider_disabled_inactive_tracker;
    }

    public final void setUi_theme_light_slider_disabled_inactive_tracker_8_81llA(long color) {
        ui_theme_light_slider_disabled_inactive_tracker = color;
    }

    public final long getUi_theme_light_slider_disabled_thumb_0d7_KjU() {
        return ui_theme_light_slider_disabled_thumb;
    }

    public final void setUi_theme_light_slider_disabled_thumb_8_81llA(long color) {
        ui_theme_light_slider_disabled_thumb = color;
    }

    public final long getUi_theme_light_slider_inactive_tick_0d7_KjU() {
        return ui_theme_light_slider_inactive_tick;
    }

    public final void setUi_theme_light_slider_inactive_tick_8_81llA(long color) {
        ui_theme_light_slider_inactive_tick = color;
    }

    public final long getUi_theme_light_slider_inactive_tracker_0d7_KjU() {
        return ui_theme_light_slider_inactive_tracker;
    }

    public final void setUi_theme_light_slider_inactive_tracker_8_81llA(long color) {
        ui_theme_light_slider_inactive_tracker = color;
    }

    public final long getUi_theme_light_slider_thumb_0d7_KjU() {
        return ui_theme_light_slider_thumb;
    }

    public final void setUi_theme_light_slider_thumb_8_81llA(long color) {
        ui_theme_light_slider_thumb = color;
    }

    public final long getUi_theme_light_supporting_text_0d7_KjU() {
        return ui_theme_light_supporting_text;
    }

    public final void setUi_theme_light_supporting_text_8_81llA(long color) {
        ui_theme_light_supporting_text = color;
    }

    public final long getUi_theme_light_surface_0d7_KjU() {
        return ui_theme_light_surface;
    }

    public final void setUi_theme_light_surface_8_81llA(long color) {
        ui_theme_light_surface = color;
    }

    public final long getUi_theme_light_tertiary_button_0d7_KjU() {
        return ui_theme_light_tertiary_button;
    }

    public final void setUi_theme_light_tertiary_button_8_81llA(long color) {
        ui_theme_light_tertiary_button = color;
    }

    public final long getUi_theme_light_tertiary_button_disabled_0d7_KjU() {
        return ui_theme_light_tertiary_button_disabled;
    }

    public final void setUi_theme_light_tertiary_button_disabled_8_81llA(long color) {
        ui_theme_light_tertiary_button_disabled = color;
    }

    public final long getUi_theme_light_text_input_border_0d7_KjU() {
        return ui_theme_light_text_input_border;
    }

    public final void setUi_theme_light_text_input_border_8_81llA(long color) {
        ui_theme_light_text_input_border = color;
    }

    public final long getUi_theme_light_text_input_border_disabled_0d7_KjU() {
        return ui_theme_light_text_input_border_disabled;
    }

    public final void setUi_theme_light_text_input_border_disabled_8_81llA(long color) {
        ui_theme_light_text_input_border_disabled = color;
    }

    public final long getUi_theme_light_text_input_border_focused_0d7_KjU() {
        return ui_theme_light_text_input_border_focused;
    }

    public final void setUi_theme_light_text_input_border_focused_8_81llA(long color) {
        ui_theme_light_text_input_border_focused = color;
    }

    public final long getUi_theme_light_text_input_container_0d7_KjU() {
        return ui_theme_light_text_input_container;
    }

    public final void setUi_theme_light_text_input_container_8_81llA(long color) {
        ui_theme_light_text_input_container = color;
    }

    public final long getUi_theme_light_text_input_content_0d7_KjU() {
        return ui_theme_light_text_input_content;
    }

    public final void setUi_theme_light_text_input_content_8_81llA(long color) {
        ui_theme_light_text_input_content = color;
    }

    public final long getUi_theme_light_text_input_disabled_container_0d7_KjU() {
        return ui_theme_light_text_input_disabled_container;
    }

    public final void setUi_theme_light_text_input_disabled_container_8_81llA(long color) {
        ui_theme_light_text_input_disabled_container = color;
    }

    public final long getUi_theme_light_text_input_disabled_content_0d7_KjU() {
        return ui_theme_light_text_input_disabled_content;
    }

    public final void setUi_theme_light_text_input_disabled_content_8_81llA(long color) {
        ui_theme_light_text_input_disabled_content = color;
    }

    public final long getUi_theme_light_text_input_error_0d7_KjU() {
        return ui_theme_light_text_input_error;
    }

    public final void setUi_theme_light_text_input_error_8_81llA(long color) {
        ui_theme_light_text_input_error = color;
    }

    public final long getUi_theme_light_text_input_label_0d7_KjU() {
        return ui_theme_light_text_input_label;
    }

    public final void setUi_theme_light_text_input_label_8_81llA(long color) {
        ui_theme_light_text_input_label = color;
    }

    public final long getUi_theme_light_title_text_0d7_KjU() {
        return ui_theme_light_title_text;
    }

    public final void setUi_theme_light_title_text_8_81llA(long color) {
        ui_theme_light_title_text = color;
    }

    static {
        // Literals are ARGB with alpha in the top byte. Anything at or above 4278190080
        // (0xFF000000) has full alpha. Literals of 2^31 and above need the L suffix and use the
        // long overload. The long overload keeps only the low 32 bits, so the result matches the
        // int form.
        ui_theme_light_primary = ColorKt.Color(4281283666L);
        ui_theme_light_onPrimary = ColorKt.Color(4294967295L);
        ui_theme_light_secondary = ColorKt.Color(4294046454L);
        ui_theme_light_onSecondary = ColorKt.Color(4281283666L);
        ui_theme_light_surface = ColorKt.Color(4293783022L);
        // This value is below 2^31, so it is passed as an int and its alpha byte is below 0x80.
        // For example, 220754157 >>> 24 gives 13 out of 255, so the color is mostly transparent.
        ui_theme_light_alert_info_background = ColorKt.Color(220754157);
        ui_theme_light_alert_error_background = ColorKt.Color(451628153);
        // This repeats the primary literal rather than reading the primary field. Changing one
        // does not change the other, so shared shades have to be edited in each place.
        ui_theme_light_primary_button = ColorKt.Color(4281283666L);
        // The disabled shade is the enabled shade with alpha dropped from 0xFF to 0x80. For
        // example, 4281283666 - 2150577234 = 2130706432 = 0x7F000000, and the RGB bytes stay the
        // same. Keep each disabled value in step when its enabled value changes.
        ui_theme_light_primary_button_disabled = ColorKt.Color(2150577234L);
        ui_theme_light_on_primary_button = ColorKt.Color(4294967295L);
        // Same rule as the line above: 4294967295 - 2130706432 = 2164260863. The RGB stays as in
        // the enabled value and only the alpha drops to 0x80.
        ui_theme_light_on_primary_button_disabled = ColorKt.Color(2164260863L);
        ui_theme_light_secondary_button = ColorKt.Color(4294046454L);
        // This is 4294046454 - 2130706432. It is the secondary button shade at alpha 0x80.
        ui_theme_light_secondary_button_disabled = ColorKt.Color(2163340022L);
        ui_theme_light_on_secondary_button = ColorKt.Color(4281283666L);
        // This is 2150577234, the same half-alpha value as the disabled primary button, derived
        // from 4281283666.
        ui_theme_light_on_secondary_button_disabled = ColorKt.Color(2150577234L);
        ui_theme_light_tertiary_button = ColorKt.Color(4294967295L);
        // This uses the same half-alpha value as the disabled on-primary button, derived from
        // 4294967295.
        ui_theme_light_tertiary_button_disabled = ColorKt.Color(2164260863L);
        ui_theme_light_on_tertiary_button = ColorKt.Color(4281283666L);
        ui_theme_light_on_tertiary_button_disabled = ColorKt.Color(2150577234L);
        ui_theme_light_download_all_files_button = ColorKt.Color(4294046454L);
        ui_theme_light_on_download_all_files_button = ColorKt.Color(4280840429L);
        ui_theme_light_danger_button = ColorKt.Color(4293348412L);
        // This is 4293348412 - 2130706432 = 2162641980. The danger shade keeps its RGB and only
        // its alpha drops to 0x80.
        ui_theme_light_danger_button_disabled = ColorKt.Color(2162641980L);
        ui_theme_light_on_danger_button = ColorKt.Color(4294967295L);
        ui_theme_light_on_danger_button_disabled = ColorKt.Color(2164260863L);
        ui_theme_light_keyboard_content_color = ColorKt.Color(4294967295L);
        ui_theme_light_keyboard_container_color = ColorKt.Color(4278363044L);
        // The border and container of each keyboard indicator state use the same literal, so the
        // border does not show apart from the fill unless one of them is changed.
        ui_theme_light_keyboard_empty_indicator_border_color = ColorKt.Color(4294111986L);
        ui_theme_light_keyboard_empty_indicator_container_color = ColorKt.Color(4294111986L);
        ui_theme_light_keyboard_filled_indicator_border_color = ColorKt.Color(4291611852L);
        ui_theme_light_keyboard_filled_indicator_container_color = ColorKt.Color(4291611852L);
        // This value is at or above 2^31 but below 0xFF000000, so the divider is partly
        // transparent: 3019043570 >>> 24 gives 179.
        ui_theme_light_divider = ColorKt.Color(3019043570L);
        ui_theme_light_background = ColorKt.Color(4293783022L);
        // 1073741824 is 0x40000000. The RGB bytes are all 0 and the alpha is 64 out of 255.
        ui_theme_light_ripple_alpha = ColorKt.Color(1073741824);
        ui_theme_light_main_text = ColorKt.Color(4281283906L);
        ui_theme_light_title_text = ColorKt.Color(4281283906L);
        ui_theme_light_label_text = ColorKt.Color(4283916399L);
        ui_theme_light_placeholder_text = ColorKt.Color(4291611852L);
        ui_theme_light_input_fill_text = ColorKt.Color(4281283906L);
        ui_theme_light_link_text = ColorKt.Color(4283650797L);
        // The error text and the text input error color share this literal. Edit both together if
        // they are meant to stay the same.
        ui_theme_light_error_text = ColorKt.Color(4294927176L);
        ui_theme_light_supporting_text = ColorKt.Color(4282664004L);
        ui_theme_light_alert_info_text = ColorKt.Color(4282664004L);
        ui_theme_light_alert_error_text = ColorKt.Color(4282664004L);
        ui_theme_light_card_view_container = ColorKt.Color(4294967295L);
        ui_theme_light_card_view_content = ColorKt.Color(4281283666L);
        ui_theme_light_card_view_disabled_container = ColorKt.Color(4294046454L);
        ui_theme_light_card_view_disabled_content = ColorKt.Color(4282665820L);
        ui_theme_light_card_view_shadow_ambient = ColorKt.Color(4291611852L);
        ui_theme_light_card_view_shadow_spot = ColorKt.Color(4291611852L);
        // 637534208 is 0x26000000. The RGB is 0 and the alpha is 38 out of 255, so the spinner
        // background is a faint overlay rather than an opaque fill.
        ui_theme_light_loading_spinner_background = ColorKt.Color(637534208);
        ui_theme_light_loading_spinner_content = ColorKt.Color(4294046454L);
        ui_theme_light_dropdown_content = ColorKt.Color(4281283666L);
        ui_theme_light_dropdown_disabled_content = ColorKt.Color(4282665820L);
        ui_theme_light_dropdown_item_container = ColorKt.Color(4294967295L);
        ui_theme_light_dropdown_check_tint = ColorKt.Color(4281283666L);
        ui_theme_light_slider_thumb = ColorKt.Color(4281283666L);
        ui_theme_light_slider_disabled_thumb = ColorKt.Color(4282665820L);
        ui_theme_light_slider_active_tracker = ColorKt.Color(4281283666L);
        ui_theme_light_slider_disabled_active_tracker = ColorKt.Color(4282665820L);
        ui_theme_light_slider_inactive_tracker = ColorKt.Color(4281283666L);
        ui_theme_light_slider_disabled_inactive_tracker = ColorKt.Color(4282665820L);
        ui_theme_light_slider_active_tick = ColorKt.Color(4281283666L);
        ui_theme_light_slider_inactive_tick = ColorKt.Color(4281283666L);
        // The unselected checkbox border and the text input border share this literal.
        ui_theme_light_checkbox_border = ColorKt.Color(4292863210L);
        ui_theme_light_checkbox_border_selected = ColorKt.Color(4281283666L);
        ui_theme_light_checkbox_border_disabled = ColorKt.Color(4294046454L);
        ui_theme_light_checkbox_border_selected_disabled = ColorKt.Color(4294046454L);
        ui_theme_light_checkbox_container = ColorKt.Color(4294967295L);
        ui_theme_light_checkbox_container_selected = ColorKt.Color(4281283666L);
        ui_theme_light_checkbox_container_disabled = ColorKt.Color(4294046454L);
        ui_theme_light_checkbox_container_selected_disabled = ColorKt.Color(4294046454L);
        // The checkbox check and the radio button check use the same literal as the download-all
        // text color.
        ui_theme_light_checkbox_check_tint = ColorKt.Color(4280840429L);
        ui_theme_light_checkbox_check_tint_disabled = ColorKt.Color(4294967295L);
        ui_theme_light_text_input_container = ColorKt.Color(4293454056L);
        ui_theme_light_text_input_disabled_container = ColorKt.Color(4294046454L);
        ui_theme_light_text_input_content = ColorKt.Color(4281283666L);
        ui_theme_light_text_input_disabled_content = ColorKt.Color(4282665820L);
        ui_theme_light_text_input_border = ColorKt.Color(4292863210L);
        ui_theme_light_text_input_border_focused = ColorKt.Color(4281283666L);
        ui_theme_light_text_input_border_disabled = ColorKt.Color(4294046454L);
        ui_theme_light_text_input_label = ColorKt.Color(4283916399L);
        ui_theme_light_text_input_error = ColorKt.Color(4294927176L);
        ui_theme_light_radiobutton_tint = ColorKt.Color(4282665820L);
        ui_theme_light_radiobutton_check_tint = ColorKt.Color(4280840429L);
        // This value is above 2^31 and below 0xFF000000, so the alpha is 3873892070 >>> 24 = 230
        // out of 255. It is slightly translucent, unlike the other radio button tints.
        ui_theme_light_radiobutton_tint_disabled = ColorKt.Color(3873892070L);
        ui_theme_light_radiobutton_check_tint_disabled = ColorKt.Color(4282665820L);
        ui_theme_light_bottomsheet_tint = ColorKt.Color(4282664004L);
        ui_theme_light_bottomsheet_container = ColorKt.Color(4294967295L);
        // The assignment order in this block does not matter. Each field gets its own literal and
        // no field reads another.
        ui_theme_light_primary_icon_tint = ColorKt.Color(4282664004L);
    }
}
