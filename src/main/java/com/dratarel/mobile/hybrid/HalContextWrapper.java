/*
 * Produces a Context whose resources use a given Locale. wrapWithLocale picks one of three paths
 * based on VersionUtils checks, and it always returns a plain ContextWrapper around the resulting
 * context, never a HalContextWrapper.
 */
package com.dratarel.mobile.hybrid;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.dratarel.mobile.hybrid.utils.VersionUtils;

import java.util.Locale;

public class HalContextWrapper extends ContextWrapper {
    public HalContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrapWithLocale(Context ctx, Locale locale) {
        Resources res = ctx.getResources();
        Configuration configuration = res.getConfiguration();

        if (VersionUtils.isFeatureEnabled()) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // Only this branch also replaces the process-wide default LocaleList, so later
            // default-locale lookups anywhere in the app follow the chosen locale too.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            ctx = ctx.createConfigurationContext(configuration);
        } else if (VersionUtils.isFeatureSupported()) {
            configuration.setLocale(locale);
            ctx = ctx.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return new ContextWrapper(ctx);
    }
}
