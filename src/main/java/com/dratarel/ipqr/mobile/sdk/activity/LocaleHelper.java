package com.dratarel.ipqr.mobile.sdk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the SDK language to the given context's resources.
 */
public final class LocaleHelper {

    private LocaleHelper() {}

    public static void setLocale(Context context, String language) {
        // A null language keeps the current locale.
        if (language == null) {
            return;
        }
        Locale locale = new Locale(language);
        // This also changes the process-wide default locale, which affects formatting elsewhere in
        // the app.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied and changed, then written back to the resources.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
