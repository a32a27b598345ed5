/*
 * Application object that builds and holds process-wide state: preferences, the runtime
 * property-file choice, settings, base URL, client data and photo-pay data. It also offers helpers
 * for service URIs, resource lookups, WebView cookies, assets and file copies. onCreate runs
 * initialize, which creates these holders in a fixed order because later ones read earlier ones.
 * The auth token, QR interface and digital-journey session are set up apart from initialize, by
 * methods that take a MainActivity. Session state ties into cookies: ending the session clears
 * every WebView cookie.
 */
package com.dratarel.mobile.hybrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dratarel.djp.interfaces.IDigitalJourney;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.beltetra.TMSActivityLifecycleCallbacks;
import com.dratarel.mobile.hybrid.beltetra.TMSClient;
import com.dratarel.mobile.hybrid.djp.DjpAuthorizationImpl;
import com.dratarel.mobile.hybrid.djp.DjpDialogImpl;
import com.dratarel.mobile.hybrid.djp.SessionImpl;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterfaceFactory;
import com.dratarel.mobile.hybrid.otp.AuthToken;
import com.dratarel.mobile.hybrid.otp.AuthTokenFactory;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.web.ClientType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.journey.JourneyFactory;
import util.listener.AppEventListener;

public class HalApplication extends MultiDexApplication {

	/**
	 * Service paths relative to the base path. buildServiceUri prefixes them with scheme,
	 * authority and base path, and plain concatenation with getBaseUrl gives the same kind of
	 * address because baseUrl has no trailing slash.
	 */
	public static String paymentSelectorPath = "/payments/paymentSelector";
	public static String loginPath = "/auth/login";
	public static String logoutPath = "/auth/logout";
	public static String homePath = "/home";
	public static String forexPreloginPath = "/forex/prelogin";
	public static String otherBanksPath = "/otherBanks";
	public static String csrfTokenPath = "/getCsrfToken";
	public static String extendSessionPath = "/extendSession";
	public static String modifyNotificationSettingsPath = "/mobile/modify_notification_settings";
	public static String notificationSettingsPath = "/mobile/notification_settings";
	public static String notificationRegisterPath = "/mobile/notification_register";
	public static String quickBalanceSummaryPath = "/accounts/prelogin/quickBalance/getAccountSummary";
	public static String preloginBannersPath = "/mobile/prelogin_banners";
	/**
	 * Format pattern: fill %s with String.format before use. buildServiceUri then splits at the
	 * '?' and sets clientId=... as the encoded query.
	 */
	public static String changeClientIdPath = "/changeClientId?clientId=%s";
	public static String mobileBandCode = "MOBAND";
	public static String versionSupportedPath = "/mobile/is-version-supported";
	public static String preloginInformationPath = "/mobile/prelogin-information";
	public static String flikSettingsPath = "/flik/settings";
	public static String flikOpenRequestPath = "/flik/open_request";
	public static String flikPaymentPath = "/flik/payment";

	public static String flikPaymentRequestPath = "/flik/payment/request";

	/**
	 * initialize assigns the running application here, so static access works once onCreate has
	 * run.
	 */
	private static HalApplication instance = null;
	AppSettings settings;
	AppPreferences preferences;
	private boolean sessionActive = false;
	private boolean autoLogoutEnabled = false;
	HalApplication.AppRunTime runTime;

	AppNetworkStat networkStat;

	ClientInfo clientInfo;

	PhotoPayData photoPayData;

	/**
	 * Fallback, in milliseconds, for APP_BACKGROUND_TIMEOUT_MS in isSessionExpired.
	 */
	public final static int defaultTimeout = 1000;
	Boolean biometricPromptShown = false;
	HalApplication.BaseUrlHolder baseUrlHolder;
	AuthToken authToken;

	AppEventListener eventListener;
	private String notificationData;
	private IDigitalJourney digitalJourney = null;
	private IPQRMobileInterface qrMobileInterface;
	private String logSessionId;

	public IPQRMobileInterface getQrMobileInterface(){
		return qrMobileInterface;
	}

	/**
	 * Builds a fresh interface on each call without storing it, unlike initQrMobileInterface.
	 */
	public IPQRMobileInterface createQrMobileInterface(MainActivity activity){
		return new IPQRMobileInterfaceFactory().createInterface(this, activity);
	}

	public String getLogSessionId() {
		return logSessionId;
	}

	public PhotoPayData getPhotoPayData() {
		return photoPayData;
	}

	public static final String DEFAULT_PROPERTIES_FILE = "default.properties";


	/**
	 * When ENVIRONMENT_ENABLED is on (default true), reads the preference whose key is
	 * SIMULATION_USERNAME followed by the saved property-file name, so each property file keeps
	 * its own value. Returns null when that key is absent or the flag is off.
	 */
	@Nullable
	public String getStoredSetting() {
		if (getSettings().getBooleanProperty(AppSettings.PropertiesKeys.ENVIRONMENT_ENABLED, true)) {
			return getPreferences().getString(AppSettings.PreferencesKeys.SIMULATION_USERNAME + getRunTime().getSavedPropertyFile(), null);
		} else {
			return null;
		}
	}

	public int resolveStringResId(String key) {
		return findStringResId(key, true);
	}

	/**
	 * Dots become underscores because Android resource names cannot contain dots, so 'login.title'
	 * looks up R.string.login_title. A null key returns the error label whatever useDefault is,
	 * while an unknown key returns 0 when useDefault is false.
	 */
	public int findStringResId(String key, boolean useDefault) {
		if (key == null) {
			return R.string.common_label_error;
		}
		key = key.replace(".", "_");
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(key, "string", packageName);
		if (resId == 0 && useDefault) {
			resId = R.string.common_label_error;
		}
		return resId;
	}

	public String getAppId() {
		return getSettings().getProperty(AppSettings.PropertiesKeys.SYSTEM_ID);
	}

	public static HalApplication getInstance() {
		if (instance == null) {
			synchronized (HalApplication.class) {
				if (instance == null) {
					instance = new HalApplication();
				}
			}
		}
		return instance;
	}

	/**
	 * Looks the type up from the URL's extension, e.g. '.../file.pdf' gives application/pdf.
	 * Returns null when the extension has no known type.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * These names serve both as keys in the TMS_COOKIES preference file and as the cookie names
	 * handed to the web content.
	 */
	public static final String tmsDeviceTagKey = "tmsDeviceTag";
	public static final String tmsSessionIdKey = "tmsSessionId";
	// synchronize TMS cookies to WebView
	public String syncTmsCookies() {
		CookieManager cookies = CookieManager.getInstance();
		cookies.setAcceptCookie(true);
		getSharedPreferences(tmsCookiesName, 0);

		String tmsSessionCookie = tmsSessionIdKey + "=" + getTmsSessionId();
		String tmsDeviceTagCookie = tmsDeviceTagKey + "=" + getTmsDeviceTag();

		// Both cookies are set on the base URL plus homePath. The read-back returns every cookie
		// the WebView holds for that URL, not only these two.
		cookies.setCookie(baseUrlHolder.baseUrl + homePath, tmsSessionCookie);
		cookies.setCookie(baseUrlHolder.baseUrl + homePath, tmsDeviceTagCookie);

		return cookies.getCookie(baseUrlHolder.baseUrl + homePath);
	}

	public String getTmsDeviceTag() {
		return getSharedPreferences(tmsCookiesName, 0).getString(tmsDeviceTagKey, "");
	}

	public String getTmsSessionId() {
		return getSharedPreferences(tmsCookiesName, 0).getString(tmsSessionIdKey, "");
	}

	/**
	 * Falls back to the raw key when no string resource matches, so a missing translation shows
	 * the key itself. A key that really names the error label also returns the key.
	 */
	public String getLocalizedString(Context context, String key) {
		int resId = resolveStringResId(key);
		if (resId != R.string.common_label_error)
			return context.getString(resId);
		return key;
	}

	public static String paramUserAgentKey = "PARAM_USER_AGENT";

	public static String preferencesName = "HalMobilePreferences";
	public static String tmsCookiesName = "TMS_COOKIES";


	public Uri.Builder buildServiceUri(String path) {
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(baseUrlHolder.scheme)
				.encodedAuthority(baseUrlHolder.authority)
				.appendPath(baseUrlHolder.basePath);
		//chop base path from passed path, to avoid [/basePath/basePath/...]
		String basePath = "/" + baseUrlHolder.basePath;
		if (path.startsWith(basePath)) {
			path = path.replaceFirst(basePath, "");
		}
		//split query string
		String[] split = path.split("\\?");
		uriBuilder.appendEncodedPath(split[0]);
		// The query goes in as already encoded, so callers must encode parameter values
		// themselves.
		if (split.length == 2) {
			uriBuilder.encodedQuery(split[1]);
		}
		return uriBuilder;
	}
	public boolean hasValidAuthToken() {
		if(authToken != null) {
			return authToken.isValid();
		}
		return false;
	}

	public void initialize(){
		instance = this;
		// Must come before AppRunTime, whose constructor reads the saved property file through
		// this field.
		preferences = new AppPreferences();
		runTime = new HalApplication.AppRunTime();
		networkStat = new AppNetworkStat();
		// Must come before initBaseUrlHolder, since BaseUrlHolder reads scheme, authority and
		// context path from settings.
		settings = new AppSettings(this);
		clientInfo = new ClientInfo();
		photoPayData = new PhotoPayData();
		initBaseUrlHolder();

		settings.getLanguages().applyLocale(getBaseContext());

		notificationData = null;

		// Remote inspection of WebView content is switched on only in debuggable builds.
		if (isDebuggable())
			WebView.setWebContentsDebuggingEnabled(true);
	}

	/**
	 * Replaces any earlier token, then runs both migrations in this order on each call.
	 */
	public void initAuthToken(MainActivity activity){
		AuthTokenFactory authTokenFactory = new AuthTokenFactory();
		authToken = authTokenFactory.createAuthToken(this);
		authToken.doMigrationFromSDK2x();
		authToken.migrateForAndroidQ();
	}

	public void initQrMobileInterface(MainActivity activity){
		qrMobileInterface = new IPQRMobileInterfaceFactory().createInterface(this, activity);
	}

	/**
	 * Zero means markActivity was never called, which isSessionExpired treats as not expired.
	 */
	protected long lastActivityMillis;
	/**
	 * Expired only when the gap is strictly larger than the timeout. With the default 1000 ms,
	 * last activity at 10,000 and now 11,500 gives 1,500 > 1,000, so expired; a gap of exactly
	 * 1,000 is not.
	 */
	public synchronized boolean isSessionExpired() {
		if (lastActivityMillis == 0)
			return false;
		long current = System.currentTimeMillis();
		int timeoutMillis = getSettings().getIntProperty(AppSettings.PropertiesKeys.APP_BACKGROUND_TIMEOUT_MS,defaultTimeout);
		return current - lastActivityMillis > timeoutMillis;
	}

	public boolean isDebuggable() {
		return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	public boolean isSessionActive() {
		return sessionActive;
	}

	public boolean isMbnkSystem() {
		return getSettings().getProperty("systemId").startsWith("MBNK");
	}

	/**
	 * Also reports true while a connection is still being set up.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	public boolean isAutoLogoutEnabled() {
		return autoLogoutEnabled;
	}

	/**
	 * open text file and append contents to stringBuffer object
	 */
	public StringBuffer readAssetText(String assetName) {
		StringBuffer template = new StringBuffer();
		try (InputStream inputStream = getAssets().open(assetName);
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		) {
			if (inputStream != null) {
				String receiveString = "";
				while ((receiveString = reader.readLine()) != null) {
					// Each line is re-terminated with a newline. On any error the exception is
					// logged and whatever was read so far is returned, so the result is never
					// null.
					template.append(receiveString + "\n");
				}
			}
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
		return template;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super.attachBaseContext, since installing the secondary dex files needs the
		// attached base context.
		MultiDex.install(this);
	}

	/**
	 * A missing or unreadable asset reaches JsonData.fromJson as empty text, because readAssetText
	 * returns an empty buffer rather than null.
	 */
	public JsonData readAssetJson(String assetName) {
		StringBuffer jsonContent = readAssetText(assetName);
		if (jsonContent != null) {
			return JsonData.fromJson(jsonContent.toString());
		}
		return null;
	}


	/**
	 * Removes cookies for every site in the WebView store without waiting for completion, since no
	 * callback is passed.
	 */
	public void clearCookies()
	{
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookieManager.hasCookies()) {
			cookieManager.removeAllCookies(null);
		}
	}

	/**
	 * Reads the DISPLAY_NAME column from the first row the content resolver returns for the uri.
	 */
	public String getDisplayName(Context context, Uri uri) {
		Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
		int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
		returnCursor.moveToFirst();
		String filename = returnCursor.getString(nameIndex);
		returnCursor.close();
		return filename;
	}

	/**
	 * Copies in 4 KB chunks until read yields no more bytes. Errors are printed and swallowed, and
	 * the input stream stays open for the caller to close.
	 */
	private void copyStream(InputStream inputStream, File file){
		try (OutputStream outputStream = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = inputStream.read(buffer)) > 0) outputStream.write(buffer, 0, read);
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// copies the content behind the uri into the app's files directory, named after its display name
	public File copyToFile(Context context, Uri uri) throws IOException {
		String displayName = getDisplayName(context, uri);
		// keep only the last path segment so the copy stays inside the files directory
		if (displayName != null) {
			displayName = new File(displayName).getName();
		}
		// Copies with the same display name overwrite each other in the files directory.
		File file = new File(context.getFilesDir().getPath() + File.separatorChar + displayName);
		try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
			// Copy failures are printed, not thrown, so the returned File can be missing or partly
			// written.
			copyStream(inputStream, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public void initBaseUrlHolder() {
		baseUrlHolder = new BaseUrlHolder();
	}

	public void setEventListener(AppEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setNotificationData(String notificationData) {
		this.notificationData = notificationData;
	}

	public String getNotificationData() {
		return notificationData;
	}

	public String getBrandProperty() {
		return getSettings().getProperty(AppSettings.PropertiesKeys.API_SYSTEM_ID);
	}

	/**
	 * Ending the session removes all WebView cookies, including the TMS and lang cookies set
	 * elsewhere in this class.
	 */
	public void setSessionActive(boolean sessionActive) {
		this.sessionActive = sessionActive;
		if (!this.sessionActive) {
			clearCookies();
		}
	}

	public AppNetworkStat getNetworkStat() {
		return networkStat;
	}

	public void setAutoLogoutEnabled(boolean autoLogoutEnabled) {
		this.autoLogoutEnabled = autoLogoutEnabled;
	}

	public AppPreferences getPreferences() {
		return preferences;
	}

	public void setLogSessionId(String logSessionId) {
		this.logSessionId = logSessionId;
	}

	public AppRunTime getRunTime() {
		return runTime;
	}

	public void initDjpSession(MainActivity activity){
		// DJP_ENABLED defaults to false, so the journey manager is built only when the setting
		// turns it on. It gets dialog, authorization and session adapters bound to the given
		// activity, and its title callback writes straight to that activity's title.
		if (settings.getBooleanProperty(AppSettings.PreferencesKeys.DJP_ENABLED, false)) {
			JourneyFactory fact = new JourneyFactory();
			digitalJourney = fact.createJourneyManager(this, new DjpDialogImpl(activity), new DjpAuthorizationImpl(activity), new SessionImpl(activity));
			digitalJourney.updateToolbarTitle(
					(title) -> {
						activity.setTitle(title);
						return null;
					});
		} else {
			AppLogger.logInfo("DJP is not enabled for current bank");
		}
	}

	/**
	 * Thin wrapper over the private preference file named by preferencesName. Writes use commit,
	 * which blocks until the value is stored, so a read right after a put sees it.
	 */
	public class AppPreferences {

		SharedPreferences store = null;

		public AppPreferences() {
			store = HalApplication.this.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		}

		public Boolean hasKey(String key) {
			return store.contains(key);
		}

		public String getString(String key, String def) {
			return store.getString(key, def);
		}

		public void putString(String key, String value) {
			SharedPreferences.Editor editor = store.edit();
			editor.putString(key, value);
			editor.commit();
		}

		public void removeKey(String key) {
			SharedPreferences.Editor editor = store.edit();
			editor.remove(key);
			editor.commit();
		}

	}

	/**
	 * Finds the property files shipped in assets and makes sure a name is recorded as the current
	 * choice in preferences.
	 */
	public class AppRunTime {

		List<String> propertyFiles = new ArrayList<>();

		public AppRunTime() {
			// read installed property files
			try {
				// Lists only the top level of the assets folder.
				String[] filesList = getAssets().list("");
				if (filesList.length > 0) {
					for (String file : filesList) {
						if (file.endsWith(".properties")) {
							InputStream is = getAssets().open(file);
							// Assets that report no available bytes are skipped, so an empty
							// properties file is never offered.
							if (is.available() != 0) {
								// Stored in lowercase so isKnownPropertyFile can match names
								// regardless of case.
								propertyFiles.add(file.toLowerCase());
							}
							is.close();
						}
					}
				}
			} catch (IOException ex) {
				AppLogger.logException(ex);
			}
			resolvePropertyFile();
		}

		private boolean isKnownPropertyFile(String propertyFile) {
			if (TextUtils.isEmpty(propertyFile)) {
				return false;
			}
			return propertyFiles.contains(propertyFile.toLowerCase());
		}

		/**
		 * A saved name matching a listed file, ignoring case, is kept and not rewritten. A blank
		 * or unlisted name is replaced by default.properties and saved, e.g. a saved
		 * 'old.properties' no longer in assets becomes default.properties. The default is saved
		 * even when it is not itself among the listed files.
		 */
		private void resolvePropertyFile() {
			String propertyFile = getSavedPropertyFile();
			boolean savePropertyFile = false;
			if (TextUtils.isEmpty(propertyFile)) {
				propertyFile = DEFAULT_PROPERTIES_FILE;
				savePropertyFile = true;
			}
			if (isKnownPropertyFile(propertyFile)) {
			} else {
				propertyFile = DEFAULT_PROPERTIES_FILE;
				savePropertyFile = true;
			}
			if (savePropertyFile) {
				savePropertyFile(propertyFile);
			}
		}

		public List<String> getPropertyFiles() {
			return propertyFiles;
		}

		public String getSavedPropertyFile() {
			return preferences.getString(AppSettings.PreferencesKeys.RUN_TIME_PROPERTIES, null);
		}

		public void savePropertyFile(String propertyFile) {
			preferences.putString(AppSettings.PreferencesKeys.RUN_TIME_PROPERTIES, propertyFile);
		}
	}

	public AppSettings getSettings() {
		return settings;
	}

	/**
	 * Returns true exactly once per application instance and false afterwards.
	 */
	public Boolean consumeBiometricPrompt() {
		if (Boolean.FALSE.equals(biometricPromptShown)) {
			this.biometricPromptShown = true;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keeps the part before the first dash, e.g. '4.2.0-beta' gives '4.2.0'. A name without a dash
	 * is returned whole.
	 */
	public String getBaseVersion() {
		return getVersionName().split("-")[0];
	}

	public boolean isBiometricPromptEnabled() {
		return getSettings().getBooleanProperty("mobile.use.biometric.prompt", true);
	}

	public String getVersionCode() {
		try {
			return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException ex) {
			AppLogger.logException(ex);
		}
		return "";
	}

	public void markActivity() {
		lastActivityMillis = System.currentTimeMillis();
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			AppLogger.logException(ex);
		}
		return "";
	}

	public AuthToken getAuthToken() {
		return authToken;
	}

	public AppEventListener getEventListener() {
		return eventListener;
	}



	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
		// initialize runs before the TMS client is created. The lifecycle callbacks are registered
		// only when enableCollection(true) returns true.
		if (TMSClient.Companion.getOrCreate(this).enableCollection(true))
			registerActivityLifecycleCallbacks(new TMSActivityLifecycleCallbacks());
	}

	public String getBaseUrl() {
		return baseUrlHolder.baseUrl;
	}

	public BaseUrlHolder getBaseUrlHolder() {
		return baseUrlHolder;
	}

	public String getBuildTimestamp() {
		String timestamp = "";
		try {
			// Formats a fixed epoch-millisecond value with the device's default time zone and
			// locale, so the shown text varies with device settings.
			Date date = new Date(1750069536144L);
			timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
		return timestamp;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	/**
	 * Returns 0 when no color of that name exists; unlike the string lookup there is no dot
	 * replacement and no fallback.
	 */
	public int getColorResId(String key) {
		String packageName = getPackageName();
		return getResources().getIdentifier(key, "color", packageName);
	}

	/**
	 * Returns every cookie for the base URL plus homePath, the same URL syncTmsCookies writes to.
	 */
	public String getSessionCookie() {
		CookieManager cookies = CookieManager.getInstance();
		return cookies.getCookie(baseUrlHolder.baseUrl + homePath);
	}

	public String getDeviceDescription(){
		String manufacturer = Build.MANUFACTURER;
		// Capitalizes only the first letter of the manufacturer; e.g. manufacturer 'xyz', model
		// 'M1', release 13 and SDK 33 give 'Xyz M1 Android 13 (API 33)'.
		manufacturer = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);
		String model = Build.MODEL;
		String androidversion = Build.VERSION.RELEASE;
		int sdk = Build.VERSION.SDK_INT;
		return manufacturer + " " + model + " Android " + androidversion + " (API " + sdk +")";
	}

	@Nullable
	public IDigitalJourney getDigitalJourney() {
		return digitalJourney;
	}

	/**
	 * The server side of the user's settings, there while logged in: the language goes to the
	 * web session as its "lang" cookie, the one AppHttpConnection sends.
	 */
	public class RemoteSettings {
		public boolean isEnabled() {
			return isSessionActive();
		}

		public void updateLanguage(String languageId) {
			// The cookie is set on the base URL and is wiped with all others when
			// setSessionActive(false) runs.
			CookieManager.getInstance().setCookie(getBaseUrl(), "lang=" + languageId);
		}
	}

	public RemoteSettings getRemoteSettings() {
		return new RemoteSettings();
	}

	/**
	 * Number format for photo payments, defaulting to a comma separator and two decimal places.
	 * Passing null to a setter keeps the current value.
	 */
	public class PhotoPayData{
		private String separator = ",";
		private Integer decimalPlaces = 2;
		public Integer getDecimalPlaces() {
			return decimalPlaces;
		}

		public String getSeparator() {
			return separator;
		}
		public void setDecimalPlaces(Integer decimalPlaces) {
			if(decimalPlaces != null)
				this.decimalPlaces = decimalPlaces;
		}

		public void setSeparator(String separator) {
			if(separator != null)
				this.separator = separator;
		}
	}

	public class ClientInfo{
		private String address;
		private String nickname;
		private String name;
		private String lastLogin;
		private Integer clientId;
		private Integer unreadMessages;
		private Integer openEinvoicesCount;
		private Integer clientTypeId;

		public String getNickname() {
			return nickname;
		}

		public ClientType getClientType(){
			return ClientType.Companion.findClientTypeById(clientTypeId);
		}

		public Integer getClientTypeId() {
			return clientTypeId;
		}

		public Integer getClientId() {
			return clientId;
		}

		public String getLastLogin() {
			return lastLogin;
		}

		public String getAddress() {
			return address;
		}

		public String getName() {
			return name;
		}

		public Integer getOpenEinvoicesCount() {
			return openEinvoicesCount;
		}

		public Integer getUnreadMessages() {
			return unreadMessages;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setClientTypeId(Integer clientTypeId) {
			this.clientTypeId = clientTypeId;
		}

		public void setClientId(Integer clientId) {
			this.clientId = clientId;
		}

		public void setLastLogin(String lastLogin) {
			this.lastLogin = lastLogin;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOpenEinvoicesCount(Integer openEinvoicesCount) {
			this.openEinvoicesCount = openEinvoicesCount;
		}

		public void setUnreadMessages(Integer unreadMessages) {
			this.unreadMessages = unreadMessages;
		}
	}

	public class BaseUrlHolder {
		public String scheme;
		public String authority;
		public String basePath;
		public String baseUrl;

		public BaseUrlHolder() {
			scheme = settings.getProperty(AppSettings.PropertiesKeys.HTTP_SCHEME);
			authority = settings.getProperty(AppSettings.PropertiesKeys.HTTP_AUTHORITY);
			basePath = settings.getProperty(AppSettings.PropertiesKeys.HTTP_CONTEXT);
			baseUrl = scheme + "://" + authority + "/" + basePath;
		}
	}

	public int getDrawableResId(String key) {
		String packageName = getPackageName();
		return getResources().getIdentifier(key, "drawable", packageName);
	}
}
