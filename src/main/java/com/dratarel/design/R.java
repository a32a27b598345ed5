package com.dratarel.design;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_checkbox_check = 2131230977;
        public static int ic_dropdown_icon = 2131231002;
        public static int ic_fingerprint_keyboard = 2131231014;
        public static int ic_keyboard_backspace = 2131231052;
        public static int ic_radio_button_disabled_off = 2131231124;
        public static int ic_radio_button_disabled_on = 2131231125;
        public static int ic_radio_button_enabled_off = 2131231126;
        public static int ic_radio_button_enabled_on = 2131231127;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_black = 2131296271;
        public static int roboto_black_italic = 2131296272;
        public static int roboto_bold = 2131296273;
        public static int roboto_bold_italic = 2131296274;
        public static int roboto_italic = 2131296275;
        public static int roboto_light = 2131296276;
        public static int roboto_light_italic = 2131296277;
        public static int roboto_medium = 2131296278;
        public static int roboto_medium_italic = 2131296279;
        public static int roboto_regular = 2131296280;
        public static int roboto_thin = 2131296281;
        public static int roboto_thin_italic = 2131296282;

        private font() {
        }
    }
}
