/*
 * Loads the app's configuration properties from an asset file chosen by the runtime and exposes
 * them through typed getters that fall back to a default when a key is missing or cannot be
 * parsed. The Properties object is static, so every AppSettings instance and both nested classes
 * read and write the same table, and a new instance replaces it for all of them. AppFirstRun and
 * AppLanguages keep their state in the app preferences instead; the language lookup reads a saved
 * preference first and the DEFAULT_LANGUAGE_ID property second. The key holder classes only name
 * the strings used with these two stores.
 */
package com.dratarel.mobile.hybrid;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.model.JsonData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

public class AppSettings {
	/**
	 * Shared across instances; setProperty changes it in memory only, so the asset file stays as
	 * loaded.
	 */
	protected static Properties properties;
	AppLanguages languages;
	AppFirstRun firstRun;
	/**
	 * Used by both nested classes to reach preferences and assets; the constructor assigns it
	 * before anything else.
	 */
	HalApplication app;
	
	public class AppFirstRun {
	
		/**
		 * isFirstRun only checks for emptiness, so any non-empty value marks the run as done, not
		 * only "true".
		 */
		public void markFirstRunDone() {
            app.getPreferences().putString(PreferencesKeys.FIRST_RUN, "true");
		}

        /**
         * isOldPhone becomes true once this has stored a value under FIRST_RUN_OLD_PHONE; it is
         * kept apart from the first-run flag.
         */
        public void markOldPhone() {
            app.getPreferences().putString(PreferencesKeys.FIRST_RUN_OLD_PHONE, "true");
        }

		/**
		 * True while the FIRST_RUN preference is missing or empty, so it stays true until
		 * markFirstRunDone is called.
		 */
		public boolean isFirstRun() {
            String firstRun = app.getPreferences().getString(PreferencesKeys.FIRST_RUN, null);
			return TextUtils.isEmpty(firstRun) ? true : false;
		}

        public boolean isOldPhone() {
            String firstRun = app.getPreferences().getString(PreferencesKeys.FIRST_RUN_OLD_PHONE, null);
            return !TextUtils.isEmpty(firstRun);
        }

	}

	
	/**
	 * Key names for values stored in the app preferences, as opposed to the property keys read
	 * from the asset file.
	 */
	public static class PreferencesKeys {
        public static String LANGUAGE_ID = "language.id";
        public static String FIRST_RUN = "first.run";
		public static String FIRST_RUN_OLD_PHONE = "first.run.old.phone";
        public static String RUN_TIME_PROPERTIES = "run.time.properties";
        public static String FINGERPRINT = "fingerprint";

        public static String NOTIFICATION_DATA = "notificationData";
		public static String LOGOUT_FAILED_DATA = "logoutFailedData";

        public static String IPQR_ENABLED = "ipqr.enabled";
        public static String REACTIVATION_ENABLED = "reactivation.enabled";

        public static String SIMULATION_USERNAME = "user.simulation.username";

        public static String IPQR_OTP_JWT = "ipqr.otp.jwt";

        public static String DRATAREL_ONE_USERNAME = "dratarel.one.username";
        public static String DRATAREL_ONE_RESULT = "dratarel.one.result";

        public static String DRATAREL_ONE_REQUEST_TYPE = "dratarel.one.request.type";

        public static String DRATAREL_ONE_DOC_ID = "dratarel.one.doc.id";

        public static String DRATAREL_ONE_DOCUMENT_TYPE = "dratarel.one.document.type";

        public static String DRATAREL_ONE_DOCUMENT_RESPONSE_ID = "dratarel.one.document.response.id";
        public static String DRATAREL_ONE_DOCUMENT_POLL_INTERVAL= "dratarel.one.document.poll.interval";


        public static String DRATAREL_ONE_RESPONSE_PROCESSED = "dratarel.one.response.processed";

        public static String QR_FILE_IMPORT = "qr.file.import";

        public static String DJP_ENABLED = "djp.enabled";

	}

    public static class DratarelOneKeys {
        public static String DRATAREL_ONE_ENABLED = "dratarelOne.isEnabled";
    }


	/**
	 * Key names looked up in the loaded properties through the getters below.
	 */
	public static class PropertiesKeys {
        public static final String GEO_LOCATOR_START_LATITUDE = "geo.locator.start.latitude";
        public static final String GEO_LOCATOR_START_LONGITUDE = "geo.locator.start.longitude";
        public static final String GEO_LOCATOR_START_ZOOM = "geo.locator.start.zoom";
        public static final String GEO_LOCATOR_MY_LOCATION_ZOOM = "geo.locator.my.location.zoom";
        public static final String GEO_LOCATOR_MAX_LOADING_ZOOM = "geo.locator.max.loading.zoom";
        public static final String GEO_LOCATOR_SOUTHWEST_LATITUDE = "geo.locator.search.region.southwest.latitude";
        public static final String GEO_LOCATOR_SOUTHWEST_LONGITUDE = "geo.locator.search.region.southwest.longitude";
        public static final String GEO_LOCATOR_NORTHEAST_LATITUDE = "geo.locator.search.region.northeast.latitude";
        public static final String GEO_LOCATOR_NORTHEAST_LONGITUDE = "geo.locator.search.region.northeast.longitude";
        public static final String GEO_LOCATOR_DYNAMIC_MARKER_LOADING = "geo.locator.dynamic.marker.loading";

        public static final String DEMO_APP_URL = "mobile.demo.app.url";

        public static final String PREVENT_SCREENSHOTS_AND_BACKGROUND_VIEW = "app.prevent_screenshots_and_background_view";
        public static final String ALLOW_FINGERPRINT = "app.allow.fingerprint";
        public static final String USE_BIOMETRIC_PROMPT = "mobile.use.biometric.prompt";
        public static final String SECURITY_TIME_SYNC = "security.time_sync";

        public static final String LOGIN_AND_SIGNATURE_MANAGER = "loginAndSignatureManager";

        public static final String SESSION_TERMINATION_ENABLED = "app.session_termination.enabled";
        public static final String SESSION_TERMINATION_TOTAL_TIME ="sessionTermination.totalTime";
        public static final String SESSION_TERMINATION_DIALOG_TIME = "sessionTermination.dialogTime";
        public static final String SESSION_TERMINATION_DIALOG_BUFFER_TIME = "sessionTermination.dialogBufferTime";
        public static final String SESSION_TERMINATION_SHOW_BANNER = "sessionTermination.expired.show_notification_banner";

        public static final String PUSH_NOTIFICATIONS_ENABLED = "mobile.pushnotifications.enabled";
        public static String SYSTEM_ID = "systemId";
        public static final String DEVELOPMENT = "mobile.development";
		public static String API_SYSTEM_ID = "apiSystemId";
        public static final String SIMULATION_USERS = "mobile.simulation.users";

		/**
		 * Fallback language id for AppLanguages and, through the lang cookie, for requests made
		 * without a session cookie.
		 */
		public static String DEFAULT_LANGUAGE_ID = "default.language.id";

		public static final String IBM_TRUSTEER_ENABLED = "ibmTrusteer.enabled";

        /**
         * AppHttpConnection reads this as the connect and read timeout in milliseconds when no
         * per-instance timeout is given.
         */
        public static String HTTP_TIMEOUT_MS = "mobile.http.timeout_ms";
        public static final String LOG_FAILED_LOGOUT_REQUESTS = "log.failedLogoutRequests";
		public static String HTTP_SCHEME = "mobile.http.scheme";
		public static final String ALLOW_IPQR = "app.allow.ipqr";
		public static String HTTP_AUTHORITY = "mobile.http.authority";
        public static final String DOM_STORAGE_ENABLED = "app.dom.storage.enabled";
		public static String HTTP_CONTEXT = "mobile.http.context";
        public static final String PSD2_SERVER_URL = "mobile.applinks.psd2.server.url";
		public static String HTTP_ISSUER_CERT_SHA1 = "mobile.http.issuer.server.cert.sha1";
        public static final String PSD2_ISSUER_CERT_SHA256 = "mobile.applinks.psd2.issuer.server.cert.sha256";
		public static String HTTP_ISSUER_CERT_SHA256 = "mobile.http.issuer.server.cert.sha256";
        public static final String PSD2_REQUEST_TIMEOUT_SECONDS = "mobile.applinks.psd2.request.timeout.seconds";
        public static String WATCHDOG_TIMEOUT_MS = "mobile.watchdog.timeout_ms";
		public static final String PRELOGIN_BANNERS_ENABLED = "prelogin.banners.enabled";
		public static String ENVIRONMENT_WRITE_TO_LOG = "environment.writeToLog";
		public static final String IPS_SERVER_URL = "mobile.applinks.ips.server.url";
        public static String ENVIRONMENT_ENABLED = "environment.enabled";
		public static final String PERMISSIONS = "mobile.permissions";
		public static String ENVIRONMENT_CHANGE = "enviroment.change";
        public static final String QUICK_BALANCE_MINUS_PREFIX_TYPES = "quickBalance.transaction.types.with.minus.prefix";
        public static String ENVIRONMENT = "environment";
        /**
         * AppHttpConnection reads this with a false default to decide whether TMSCookie headers
         * are sent.
         */
        public static final String THREAT_MARK_ENABLED = "belteTra.isEnabled";
        public static String OTP_PROVISION_SERVER_URL = "mobile.otp.provision.server.url";
        public static final String THREAT_MARK_ENDPOINT = "belteTra.endpoint.android";
        public static String OTP_PROVISION_SERVER_KEY_ID = "mobile.otp.provision.server.key.id";
		public static final String THREAT_MARK_SESSION_COOKIE_NAME = "belteTra.android.cookieName.sessionId";
		public static String OTP_PROVISION_SERVER_KEY_HEXDATA = "mobile.otp.provision.server.key.hexdata";
		public static final String THREAT_MARK_DEVICE_COOKIE_NAME = "belteTra.android.cookieName.deviceTag";
        public static String OTP_PROVISION_SERVER_EXP_HEXDATA = "mobile.otp.provision.server.exp.hexdata";
        public static final String DESIGN_VERSION = "mobile.design.version";
        public static final String OTP_PROVISION_LINK_ENABLED = "mobile.otp.provision.link.enabled";
        public static String OTP_BLOCKING_PIN_RULES = "mobile.otp.blocking.pin.rules";
		public static String OTP_TIME_INTERVAL_SECONDS = "mobile.otp.time.interval.seconds";
		public static String OTP_HID_DEVICE_STORAGE_DATE = "mobile.otp.hid.device.storage.date";
		public static String APP_BACKGROUND_TIMEOUT_MS = "mobile.app.background.timeout_ms";
		/**
		 * These two fields hold runtime values rather than key names; being static, they are
		 * shared across the whole app.
		 */
		public static String postLoginRedirectUrl = "";
		public static AfterLoginRedirect afterLoginRedirect;
		public static String ROOTED_POLICY = "mobile.rooted.policy";
		public static String LOCKED_POLICY = "mobile.locked.policy";

		public static final String USE_NEW_VERSION_CHECK = "mobile.use.new.version.check";

		public static String AMOUNT_DECIMAL_SEPARATOR = "app.amount.decimal_separator";

		public static String AMOUNT_GROUP_SEPARATOR = "app.amount.group_separator";

		public enum PinRuleOptions {
            Identical,
            Length,
            Uniform,
            Palindrome,
            Series
		}
	}

    /**
     * Names of JSON files in the app assets; loadLanguageList reads LIST_LANGUAGE_FILE.
     */
    public static class AssetsFiles {
        public static String LIST_LANGUAGE_FILE = "list-language.json";
        public static String LIST_CONTACT_US_FILE = "list-contact-us.json";
        public static String LIST_HOW_TO_JOIN_FILE = "list-how-to-join.json";

        public static String MENU_NATIVE_VIEW_MAPPER_FILE = "menu-native-view-mapper.json";
        public static String MENU_PRELOGIN_FILE = "menu-prelogin.json";
		public static String SETTINGS_WEBVIEW_ACTION_BAR_STATE_FILE =  "settings-webview-action-bar-state.json";

        public static String MENU_DASH_FILE = "menu-dash.json";
        public static String MENU_INFO_AND_SHARE_FILE = "menu-info-and-share.json";
		public static String MENU_SETTINGS_FILE = "menu-settings.json";
        public static String MENU_OTP_GENERATORS_FILE = "menu-otp-generators.json";

        public static String DATA_TERMS_OF_USE_FILE = "data-terms-of-use.json";
        public static String DATA_SHARE_APP_FILE = "data-share-app.json";
    }

    /**
     * The property file name comes from the runtime. If the file cannot be opened or read, the
     * error is logged and the process exits, so the app never runs without properties.
     */
    public AppSettings(HalApplication app) {
        this.app=app;
	    String defaultPropertiesFile = app.getRunTime().getSavedPropertyFile();

        try (InputStreamReader inputreader = new InputStreamReader(app.getAssets().open(defaultPropertiesFile));) {
            properties = new Properties();
            properties.load(inputreader);
        } catch (IOException e) {
            AppLogger.logInfo("MISSING default.properties FILE. APP CAN NOT START");
            AppLogger.logException(e);
            System.exit(0);
        }
        languages = new AppLanguages();
        firstRun = new AppFirstRun();
    }

    public AppFirstRun getFirstRun() {
	    return firstRun;
    }

	public AppLanguages getLanguages() {
	    return languages;
    }

	/**
	 * A present value other than "true" in any case gives false rather than the default: "yes"
	 * gives false, while a missing key gives defaultValue.
	 */
	public Boolean getBoolean(String key, Boolean defaultValue) {
		try {
			if (properties.getProperty(key) != null) {
				defaultValue = Boolean.valueOf(properties.getProperty(key)).booleanValue();
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

    /**
     * Same rule as getBoolean, but with a primitive default and result.
     */
    public boolean getBooleanProperty(String key, boolean defaultValue) {
        Boolean toRet;
        try {
            if (properties.getProperty(key) != null) {
                toRet = Boolean.parseBoolean(properties.getProperty(key));
            } else {
                toRet = defaultValue;
            }
        } catch (Exception e) {
            toRet = defaultValue;
        }
        return toRet;
    }

    /**
     * A missing key makes parseDouble(null) throw, so missing and unparsable values both return
     * defaultValue: "1.5" gives 1.5, "abc" gives the default.
     */
    public double getDoubleProperty(String key, double defaultValue) {
        double toRet;
        try {
            toRet = Double.parseDouble(properties.getProperty(key));
        } catch (Exception e) {
            toRet = defaultValue;
        }
        return toRet;
    }

    /**
     * Missing or unparsable values return defaultValue, and spaces are not trimmed, so "5 " gives
     * the default rather than 5.
     */
    public int getIntProperty(String key, int defaultValue) {
        int toRet;
        try {
            toRet = Integer.parseInt(properties.getProperty(key));
        } catch (Exception e) {
            toRet = defaultValue;
        }
        return toRet;
    }

    /**
     * Returns the shared table itself, so changes made through it act like setProperty.
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Returns null for a missing key; AppHttpConnection checks the result for null and empty.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

	/**
	 * Unlike getPropertyList, this counts an empty string as present and returns it as is.
	 */
	public String getPropertyOrDefault(String key, String defaultValue) {
		String propertyString = properties.getProperty(key);

		if (propertyString != null) {
			return propertyString;
		} else {
			return defaultValue;
		}
	}

    /**
     * Splits on commas without trimming, so "a, b" gives "a" and " b"; null or blank values give
     * an empty array, never null.
     */
    public String[] getPropertyList(String key) {
        String propertyString = properties.getProperty(key);
        if (propertyString != null && !propertyString.trim().equals("")) {
            return propertyString.split(",");
        } else {
            return new String[]{};
        }
    }

    /**
     * Writes into the shared static table, so every instance sees the new value until the process
     * ends.
     */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }


    public class AppLanguages {

        /**
         * Sets both the JVM default locale and the resource configuration, so later resource
         * lookups on this context use the current language id.
         */
        public void applyLocale(Context context) {
            String lang = getLanguageId();
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.locale = new Locale(lang);
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }


        /**
         * The saved preference wins. The property is used both when nothing is saved and when an
         * empty string was saved: saved "" and default "en" give "en".
         */
        public String getLanguageId() {
            String lang = app.getPreferences().getString(PreferencesKeys.LANGUAGE_ID, properties.getProperty(PropertiesKeys.DEFAULT_LANGUAGE_ID));
            if (TextUtils.isEmpty(lang)) {
                lang = properties.getProperty(PropertiesKeys.DEFAULT_LANGUAGE_ID);
            }
            return lang;
        }

        /**
         * Parses the language list asset with Gson into JsonData.
         */
        public JsonData loadLanguageList() {
            StringBuffer sb = app.readAssetText(AssetsFiles.LIST_LANGUAGE_FILE);
            Gson gson = new Gson();
            return gson.fromJson(sb.toString(), JsonData.class);
        }

        /**
         * Builds a new Locale from the current language id on each call, so it follows setLanguage
         * without caching.
         */
        public Locale getLocale() {
            return new Locale(getLanguageId());
        }

        /**
         * The property default is passed as the fallback, so this also returns true when nothing
         * is saved but DEFAULT_LANGUAGE_ID is set.
         */
        public boolean hasSavedLanguage() {
            String lang = app.getPreferences().getString(PreferencesKeys.LANGUAGE_ID, properties.getProperty(PropertiesKeys.DEFAULT_LANGUAGE_ID));
            return !TextUtils.isEmpty(lang);
        }

        /**
         * The preference has to be written first, because applyLocale reads the language back
         * through getLanguageId.
         */
        public void setLanguage(String languageId, Context ctx) {
            app.getPreferences().putString(PreferencesKeys.LANGUAGE_ID, languageId);
            applyLocale(ctx);
        }
    }

}
