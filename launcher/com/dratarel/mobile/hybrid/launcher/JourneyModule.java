package com.dratarel.mobile.hybrid.launcher;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.activity.MainActivity;

/**
 * The {@code djp} step: the bank's setting that has the digital-journey module (djp.enabled, off in default.properties)
 * turned on, taken up as the main activity takes it up at its start.
 */
final class JourneyModule {

    private JourneyModule() {
    }

    static void enable(MainActivity main) {
        main.getApp().getSettings().setProperty(AppSettings.PreferencesKeys.DJP_ENABLED, "true");
        main.getApp().initDjpSession(main);
    }
}
