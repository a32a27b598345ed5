package com.dratarel.mobile.hybrid.launcher;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

/**
 * The {@code djp} step: the bank's setting that has the digital-journey module on (djp.enabled, off in
 * default.properties), taken up as the main activity takes it up at its start; and, when signed in, the session handed
 * to the module as the token's PIN login hands it (OathOtpLoginPinFragment). The page's password sign-in does not hand
 * it over, and the bank server stand-in has no token login for the PIN login's page to post to.
 */
final class JourneyModule {

    private JourneyModule() {
    }

    static void enable(MainActivity main) {
        HalApplication app = main.getApp();
        app.getSettings().setProperty(AppSettings.PreferencesKeys.DJP_ENABLED, "true");
        app.initDjpSession(main);
        if (app.isSessionActive())
            app.getDigitalJourney().setAuthElement(app, app.getSessionCookie());
    }
}
