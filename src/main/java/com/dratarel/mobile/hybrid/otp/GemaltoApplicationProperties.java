/*
 * Supplies the token library's ApplicationProperties from the app's settings: OTP interval,
 * rooted-device policy, provisioning server URL and key data, blocked PIN rules, an application id
 * and localized strings. Values are read from AppSettings on each call, with no caching. Shared
 * preferences come from the AuthProvisionManager given to the constructor, so the library and the
 * manager use the same AuthTokenPreferences store. The Context is kept for resource lookups.
 */
package com.dratarel.mobile.hybrid.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import util.token.ApplicationProperties;
import util.token.TokenManager;

public class GemaltoApplicationProperties implements ApplicationProperties {

    private Context context;
    private HalApplication application;
    private AuthProvisionManager authProvisionManager;

    public GemaltoApplicationProperties(HalApplication application, AuthProvisionManager authProvisionManager, Context context) {

        this.application = application;
        this.authProvisionManager = authProvisionManager;
        this.context=context;
    }

    @Override
    public Integer getOtpTimeInterval() {
        // Returns null when the property is missing or not an integer: "30" gives 30, while "30s"
        // is logged and gives null.
        String interval = application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_TIME_INTERVAL_SECONDS);
        if (interval == null) {
            return null;
        }
        try {
            return Integer.parseInt(interval);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }

    }

    @NonNull
    @Override
    public TokenManager.Severity getRootedPolicy() {
        // The property must be present; its value is upper-cased before valueOf, so any letter
        // case matches, but a missing or unknown name throws.
        return TokenManager.Severity.valueOf(application.getSettings().getProperty(AppSettings.PropertiesKeys.ROOTED_POLICY).toUpperCase());
    }

    @NonNull
    @Override
    public String getProvisionServerKeyId() {
        return application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_ID);
    }

    @NonNull
    @Override
    public EnumSet<TokenManager.PinRule> getBlockedPinRules() {
        String blockingRulesProperty = application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_BLOCKING_PIN_RULES);
        // A missing or empty setting blocks all five rules.
        if (blockingRulesProperty == null || blockingRulesProperty.isEmpty()) {
            return EnumSet.of(TokenManager.PinRule.IDENTICAL, TokenManager.PinRule.LENGTH, TokenManager.PinRule.PALINDROME, TokenManager.PinRule.SERIES, TokenManager.PinRule.UNIFORM);
        }

        // Split on commas without trimming, so names must match exactly: "Length,Series" gives
        // LENGTH and SERIES, but "Length, Series" gives only LENGTH because " Series" matches no
        // case.
        List<String> blockingRules = Arrays.asList(blockingRulesProperty.split(","));
        List<TokenManager.PinRule> blockingPinRules = new ArrayList<>();

        for (String blockingRule : blockingRules) {
            // Unknown names are skipped, and repeated names collapse into one entry in the
            // EnumSet.
            switch (blockingRule) {
                case "Identical":
                    blockingPinRules.add(TokenManager.PinRule.IDENTICAL);
                    break;
                case "Length":
                    blockingPinRules.add(TokenManager.PinRule.LENGTH);
                    break;
                case "Palindrome":
                    blockingPinRules.add(TokenManager.PinRule.PALINDROME);
                    break;
                case "Series":
                    blockingPinRules.add(TokenManager.PinRule.SERIES);
                    break;
                case "Uniform":
                    blockingPinRules.add(TokenManager.PinRule.UNIFORM);
                    break;
            }
        }
        // If no name matched, copyOf receives an empty list and throws IllegalArgumentException.
        return EnumSet.copyOf(blockingPinRules);
    }

    @NonNull
    @Override
    public String getProvisionServerExpHexData() {
        return application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_EXP_HEXDATA);
    }

    @NonNull
    @Override
    public SharedPreferences getSharedPreferences() {
        // Returns the manager's own AuthTokenPreferences instance, so token library writes are
        // visible to AuthProvisionManager.
        return authProvisionManager.preferences;
    }

    @NonNull
    @Override
    public String getProvisionServerUrl() {
        return application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_URL);
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getProvisionServerKeyHexData() {
        return application.getSettings().getProperty(AppSettings.PropertiesKeys.OTP_PROVISION_SERVER_KEY_HEXDATA);
    }

    @NonNull
    @Override
    public String getApplicationId() {
        // For example, SYSTEM_ID "abc" gives "com.dratarel.ng.mobile.abc".
        return "com.dratarel.ng.mobile." + application.getSettings().getProperty(AppSettings.PropertiesKeys.SYSTEM_ID);
    }

    /**
     * Returns the text of the given string resource in the application's current language.
     */
    @Override
    public String getLocalizedString(int resourceId) {

        Locale locale;
        // The locale comes from the app's language setting, not from the device's configuration.
        locale = application.getSettings().getLanguages().getLocale();
        Configuration config = context.getResources().getConfiguration();
        // Working on a copy leaves the original context's configuration unchanged; only the
        // derived context uses the new locale.
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(newConfig);

        return localizedContext.getResources().getString(resourceId);
    }
}
