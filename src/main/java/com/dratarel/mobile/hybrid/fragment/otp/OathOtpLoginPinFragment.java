/*
 * Logs the user in from a PIN or another credential: onPinEntered and onSigningResult both build a
 * LoginTask through createLoginTask. In the background the task reads the auth id, the signature
 * and the token serial. Back on the UI thread it sends them through sendLogin (DoLogin on the main
 * web view). The WebLoadListener passed along finishes the flow once the page reports back. If the
 * session is active, the listener registers push notifications, reports a PIN login to the token,
 * and either opens the home page or, while the activity is in the background, leaves a redirect
 * pending. Subclasses adjust it through createLoginTask, sendLogin and showMenuActionBar.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoLogin;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.hybrid.activity.AppNavigator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.token.Credential;

public class OathOtpLoginPinFragment extends AbstractOathOtpCalculator {
    /**
     * Key returned by pageName to identify this screen.
     */
    public static String pageKey = "oath_otp_login";

    /**
     * The fields are written in doInBackground and read in onPostExecute and its listener.
     * Creating the task shows progress at once, so every path of onPostExecute has to decide
     * whether to hide it.
     */
    public class LoginTask extends AsyncTask<String, CharSequence, Boolean> {
        protected String authId;
        protected String signature;
        protected Credential credentials;
        protected String tokenSerial;

        public LoginTask(Credential credentials) {
            this.credentials = credentials;
            activity.showProgress();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The auth id is read once here and reused for the login payload and for
                // onPageLoaded, so both see the same value.
                authId = authToken.getAuthId();
                // With the "OneID" manager, the signature is signaturePlus over a one-element list
                // holding the embedded login XML from the page data. Otherwise it is an OTP, or
                // the fixed literal when a stored setting exists.
                if ("OneID".equals(activity.getApp().getSettings().getProperty("loginAndSignatureManager"))) {
                    List<String> dataList = new ArrayList<>();
                    dataList.add(getJsonData().getString("cloudSignerEmbeddedLoginXML"));
                    signature = authToken.signaturePlus(credentials, dataList);
                } else {
                    // A non-null stored setting replaces the computed OTP with the fixed literal,
                    // so authToken.otp is never called in that case.
                    if (getHalApplication().getStoredSetting() != null) {
                        signature = "000000";
                    } else {
                        signature = authToken.otp(credentials);
                    }
                }
                tokenSerial = authToken.getTokenSerialNumber();

                // The credentials are handed to the app as event listener only when isIpqrAllowed
                // returns true.
                if (getHalApplication().getQrMobileInterface().isIpqrAllowed()) {
                    activity.getApp().setEventListener(credentials);
                }

            } catch (Exception ex) {
                // Any failure logs, reports code -600 and returns false, so onPostExecute only
                // hides progress and sends nothing.
                AppLogger.logException(ex);
                activity.getErrorHandler().reportErrorCode(-600);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                WebLoadListener listener = new WebLoadListener() {
                    @Override
                    public synchronized void onLoaded(String errorMessage) {
                        // An error message is shown and the method returns before hideKeyboard and
                        // hideProgress run.
                        if (errorMessage != null) {
                            activity.getErrorHandler().setErrorCodeAndShow(errorMessage);
                            return;
                        } else {
                            if (activity.getApp().isSessionActive()) {
                                activity.onPageLoaded(authId);

                                // The token serial number is passed as the registration id, and it
                                // ends up as the applicationRegistrationId query parameter.
                                registerPushNotifications(authToken.getTokenSerialNumber());

                                // onLoginCompleted is called only for PIN credentials, since only
                                // they carry a pin.
                                if (credentials.type == Credential.Type.PIN) {
                                    authToken.onLoginCompleted(credentials.pin);
                                }

                                if (activity.getApp().getSettings().getBooleanProperty(AppSettings.PreferencesKeys.DJP_ENABLED, false)) {
                                    // With the DJP setting on, requireNonNull throws if the app
                                    // has no digital journey, and that stops the rest of this
                                    // handler.
                                    Objects.requireNonNull(activity.getApp().getDigitalJourney()).setAuthElement(activity.getApp(), activity.getApp().getSessionCookie());
                                }
                                // While the activity is in the background, navigation is deferred
                                // by setting the pending flag instead of opening the page.
                                if (activity.inBackground) {
                                    activity.setLoginRedirectPending(true);
                                } else {
                                    // For the DjpOpenJourney and FlikQR redirect kinds, AppState
                                    // is marked rooted before the home page opens.
                                    if (AppSettings.PropertiesKeys.afterLoginRedirect instanceof AfterLoginRedirect.DjpOpenJourney
                                            || AppSettings.PropertiesKeys.afterLoginRedirect instanceof AfterLoginRedirect.FlikQR) {
                                        AppState.INSTANCE.setRooted(true);
                                    }
                                    activity.getNavigator().openPage(HalApplication.homePath, AppNavigator.OpenAction.WebLoadUrl);
                                }
                                showMenuActionBar();
                            } else {
                                // With no active session the pending redirect set in onPinEntered
                                // is cleared again.
                                activity.setLoginRedirectPending(false);
                            }
                        }
                        activity.hideKeyboard();
                        activity.hideProgress(false);
                    }
                };
                // The login type comes from a string resource and the version from the
                // application's base version.
                sendLogin(authId, signature, tokenSerial, getContext().getString(R.string.login_token_type), getHalApplication().getBaseVersion(), listener);
            } else {
                activity.hideProgress(false);
            }
        }
    }

    /**
     * Issues a GET to the notification register path with provider=google, cloudId and, when
     * present, applicationRegistrationId. It returns the caught exception, or null on success, for
     * onPostExecute to log.
     */
    private class RegisterFcmIdTask extends AsyncTask<String, Void, Exception> {
        static final String providerName = "google";
        private String cloudId;
        private String registrationId;

        public RegisterFcmIdTask(String cloudId, String registrationId) {
            this.cloudId = cloudId;
            this.registrationId = registrationId;
        }

        /**
         * Leaves registrationId null, so doInBackground omits the applicationRegistrationId
         * parameter.
         */
        public RegisterFcmIdTask(String cloudId) {
            this.cloudId = cloudId;
        }

        @Override
        protected Exception doInBackground(String[] args) {
            try {
                Uri.Builder builder = getHalApplication().buildServiceUri(HalApplication.notificationRegisterPath);
                builder.appendQueryParameter("provider", providerName);
                builder.appendQueryParameter("cloudId", cloudId);
                if (registrationId != null) {
                    builder.appendQueryParameter("applicationRegistrationId", registrationId);
                }
                URL url = new URL(builder.build().toString());
                String response = new AppHttpConnection(activity).fetchGet(url);
                // The response is parsed as JSON only to log its error code; the result is not
                // otherwise checked.
                AppLogger.logInfo("Registering FCM to backend status: " + JsonData.fromJson(response).getErrorCode());
                return null;
            } catch (Exception e) {
                AppLogger.logException(e);
                AppLogger.logInfo("Error registering FCM to backend");
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception registrationError) {
            if (registrationError != null) {
                AppLogger.logTaggedException("Error sending FCM token id to server!" + registrationError, registrationError);
            }
        }
    }

    /**
     * cloudId carries the FCM token; a null token sends nothing. A null registrationId picks the
     * constructor that omits that query parameter.
     */
    private void registerFcmId(String registrationId, String cloudId) {
        if (cloudId != null) {
            if (registrationId != null) {
                new RegisterFcmIdTask(cloudId, registrationId).execute();
            } else {
                new RegisterFcmIdTask(cloudId).execute();
            }
        }
    }

    private void registerPushNotifications(final String registrationId) {
        // Registration runs only when "mobile.pushnotifications.enabled" is true, and it defaults
        // to false. The token arrives asynchronously and is handed to registerFcmId on success.
        if (!getHalApplication().getSettings().getBooleanProperty("mobile.pushnotifications.enabled", false)) {
            return;
        }

        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> registerFcmId(registrationId, token));
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the login payload with DoLogin.buildLoginPayload and runs it on the main web view.
     * The listener is called when the page answers.
     */
    protected void sendLogin(String authId, String signature, String serialNumber, String type, String version, WebLoadListener listener) {
        DoLogin api = new DoLogin(activity);
        api.executeOnMainWebView(DoLogin.buildLoginPayload(authId, signature, serialNumber, type, version), listener);
    }

    /**
     * Hook that lets subclasses supply their own LoginTask.
     */
    protected LoginTask createLoginTask(Credential credentials) {
        return new LoginTask(credentials);
    }


    /**
     * Action bar state set after a successful login; subclasses override it.
     */
    protected void showMenuActionBar() {
        activity.setActionBarState(MainActivity.ActionBarState.Menu);
    }

    @Override
    public int useTitleId() {
        return R.string.common_authorization_label_login;
    }

    @Override
    public void onSigningResult(Credential credentials) {
        try {
            // Entry point for credentials other than a typed PIN. Errors while creating or
            // starting the task are only logged.
            LoginTask loginTask = createLoginTask(credentials);
            loginTask.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // A true result from checkServerTime aborts the login before any task starts.
        if (checkServerTime()) {
            return;
        }

        setSigningMethod(SigningMethod.USED_PIN);

        LoginTask loginTask = createLoginTask(new Credential(pin));
        loginTask.execute();
        // The redirect is marked pending as soon as the task starts. The listener clears it if no
        // session results.
        activity.setLoginRedirectPending(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the client id for login when the screen goes away so it is not reused by a later
        // screen.
        AppState.INSTANCE.setClientIdForLogin(null);
    }

    @Override
    public String pageName() {
        return pageKey;
    }

    @Override
    public boolean useBackPressed() {
        // Resets the post-login redirect before the default back handling.
        AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
        return super.useBackPressed();
    }
}
