package com.dratarel.mobile.hybrid.gemalto;

/** Utility class that aggregates all resources in the project,
 *  so they can be referred to in the java files */
public final class R {

    private R() { }

    public static final class string {
        private string() { }
        public static int biometric_authentication_prompt_authorization_description = 2131951694;
        public static int biometric_authentication_prompt_authorization_negative_button_text = 2131951695;
        public static int biometric_authentication_prompt_authorization_subtitle = 2131951696;
        public static int biometric_authentication_prompt_authorization_title = 2131951697;
        public static int biometric_authentication_prompt_login_description = 2131951698;
        public static int biometric_authentication_prompt_login_negative_button_text = 2131951699;
        public static int biometric_authentication_prompt_login_subtitle = 2131951700;
        public static int biometric_authentication_prompt_login_title = 2131951701;
        public static int jna_library_appname = 2131952207;
    }

}
