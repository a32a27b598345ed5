/*
 * Applies the state reported by the web page each time one of its pages loads. buildScript hands
 * the JSON payload to the UI thread, where applyPageData parses it and pushes its fields into the
 * activity, the app's session and client info, and the shared AppState. The order of steps
 * matters: login state is updated before the title and client info, and client info is stored
 * before resumeDjpJourney and applyHomeHeaders read the client id. Page-specific work runs last:
 * the payment step reset, and the home-page headers and pending loads. buildScript returns null,
 * so no script is sent back to the page.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.text.TextUtils;
import android.util.Log;

import com.dratarel.djp.interfaces.IDigitalJourney;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.DjpFragment;
import com.dratarel.mobile.hybrid.fragment.FlikHomeFragment;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpLoginPinFragment;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.utils.NavigateTo;
import com.dratarel.mobile.model.JsonData;

import java.util.HashMap;
import java.util.Objects;

public class OnPageLoaded extends AbstractOnWebEvent {
    public OnPageLoaded(MainActivity activity) {
        super(activity);
    }

    /**
     * Starts as "version1" and is overwritten by isVersion2Design whenever the
     * "mobile.design.version" setting is present, so it holds the last value read for the lifetime
     * of this handler.
     */
    String designVersion = "version1";

    /**
     * Copies the client fields from the page payload into the app's client info and the QR
     * interface. Null values from a payload that lacks a field are passed on as they are, not
     * skipped.
     */
    private void updateClientInfo(
            String name,
            String location,
            String nickname,
            String lastLogin,
            Integer messages,
            Integer einvoices,
            Integer clientId,
            Integer clientTypeId) {
        activity.getApp().getClientInfo().setName(name);
        activity.getApp().getClientInfo().setAddress(location);
        activity.getApp().getClientInfo().setNickname(nickname);
        activity.getApp().getClientInfo().setLastLogin(lastLogin);
        activity.getApp().getClientInfo().setUnreadMessages(messages);
        activity.getApp().getClientInfo().setClientId(clientId);
        activity.getApp().getClientInfo().setClientTypeId(clientTypeId);
        activity.getApp().getQrMobileInterface().setClientData(clientId, name, location);
    }

    /**
     * A null or empty id is ignored, so a page that sends none keeps the session id saved by an
     * earlier page.
     */
    private void saveLogSessionId(String logSessionId) {
        if (!TextUtils.isEmpty(logSessionId)) {
            activity.getApp().setLogSessionId(logSessionId);
        }
    }

    /**
     * Opens a pending journey only when three things hold: the stored redirect is a
     * DjpOpenJourney, the page is a home page, and the redirect's client id, parsed from its
     * string form, equals the current client id. For example, a redirect for client "17" is not
     * resumed while client 23 is logged in, and it stays pending.
     */
    private void resumeDjpJourney(String pageName) {
        if (!(AppSettings.PropertiesKeys.afterLoginRedirect instanceof AfterLoginRedirect.DjpOpenJourney)) {
            return;
        }
        if (!pageName.startsWith("home")) {
            return;
        }
        if (Integer.parseInt(((AfterLoginRedirect.DjpOpenJourney)
                (AppSettings.PropertiesKeys.afterLoginRedirect)).getClientId())
                != activity.getApp().getClientInfo().getClientId()) {
            return;
        }

        JsonData args = new JsonData();
        args.setString("action", "resume");
        args.setString("id", ((AfterLoginRedirect.DjpOpenJourney)
                (AppSettings.PropertiesKeys.afterLoginRedirect)).getInstanceId());
        activity.getNavigator().openScreenWithData(DjpFragment.class, args);
        // Clearing the redirect after opening means later home-page loads do not open the same
        // journey again.
        AppSettings.PropertiesKeys.afterLoginRedirect = null;
    }

    private void handlePageChange(String pageName) {
        // Progress suppression is lifted only on home pages when Dratarel One is on. Other pages
        // keep whatever state was set before.
        if (activity.getApp().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)
                && pageName.startsWith("home")) {
            activity.progressSuppressed = false;
        }
        // Runs on every page, whether or not the suppression flag was changed above.
        activity.onPageSelected(pageName);
    }

    /**
     * Leaves the toolbar title unchanged on the prelogin screen, and on the OTP PIN form while no
     * session is active. The title is still stored on the web fragment when one is current. When
     * the Flik home fragment is current and the page is "flik_request", "payment_new" or
     * "poflikpos", the web fragment's page name is set to "flik_request" in all three cases.
     */
    private void applyPageTitle(String pageTitle) {
        AbstractBaseFragment currentFragment = activity.getNavigator().getCurrentFragment();
        boolean isPrelogin = currentFragment instanceof PreloginFragment;
        boolean isOtpPinFormActive = !activity.getApp().isSessionActive()
                && currentFragment instanceof OathOtpLoginPinFragment;

        if (!isPrelogin && !isOtpPinFormActive) {
            activity.setTitle(pageTitle);
        }

        if (currentFragment instanceof WebFragment) {
            ((WebFragment) currentFragment).pageTitle = pageTitle;
        } else if (currentFragment instanceof FlikHomeFragment
                && ("flik_request".equals(activity.getCurrentPage())
                || "payment_new".equals(activity.getCurrentPage())
                || "poflikpos".equals(activity.getCurrentPage()))) {
            activity.getNavigator().getWebFragment().pageTitle = pageTitle;
            activity.getNavigator().getWebFragment().pageName = "flik_request";
        }
    }

    /**
     * A null flag is only logged. Side effects run only when the flag differs from the app's
     * session state. They clear the post-login redirect URL and reset the status bar and menu. A
     * logout also clears cookies. A login sends any stored failed-logout data and then sets up
     * user permissions.
     */
    private void updateLoginState(Boolean loggedIn) {
        if (loggedIn == null) {
            AppLogger.logInfo("Error. NativeCallOnPageLoaded isUserLoggedIn is null!!!!");
            return;
        }

        // Compares the boxed values, so repeated page loads with an unchanged state (for example
        // true and true) skip all side effects below.
        if (!Boolean.valueOf(activity.getApp().isSessionActive()).equals(loggedIn)) {
            activity.getApp().setSessionActive(loggedIn);
            AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
            activity.setStatusBarColorDefault();
            activity.refreshMenu();
            HalApplication.AppPreferences appPreferences = activity.getApp().getPreferences();
            if (Boolean.FALSE.equals(loggedIn)) {
                activity.getApp().clearCookies();
            } else if (appPreferences.hasKey(AppSettings.PreferencesKeys.LOGOUT_FAILED_DATA)) {
                String logOutFailedData = appPreferences.getString(AppSettings.PreferencesKeys.LOGOUT_FAILED_DATA, "");
                // An empty stored value leaves the preference key in place, because removal
                // happens only after the data is sent.
                if (!TextUtils.isEmpty(logOutFailedData)) {
                    new DoLogFailedLogout(activity).execute(logOutFailedData);
                    appPreferences.removeKey(AppSettings.PreferencesKeys.LOGOUT_FAILED_DATA);
                }
            }
            if (loggedIn) {
                activity.setupUserPermissions();
            }

        }
    }

    /**
     * Returns true only when the QR interface exists, the design version setting is present, and
     * it equals "version2" ignoring case, as in "Version2". In every other case it logs and
     * returns false, and designVersion keeps its earlier value.
     */
    private boolean isVersion2Design()
    {
        boolean ret = false;
        if(activity.getApp().getQrMobileInterface() != null && activity.getApp().getSettings().getProperty("mobile.design.version") != null) {
            designVersion = activity.getApp().getSettings().getProperty("mobile.design.version");
            ret = designVersion.equalsIgnoreCase("version2");
        }
        else {
            Log.d(OnPageLoaded.class.getName(),"Design version is not version2");
        }
        return ret;
    }

    /**
     * Resets the session timer first, so each page load counts as activity even if a later step
     * fails. isDetailsPage may be null when the payload lacks it, and it is passed on unchanged.
     */
    private void applyPageData(String value) {
        activity.resetSessionTimer();
        JsonData data = JsonData.fromJson(value);
        String pageName = data.getString("pageName");
        Integer historyCount = data.getInteger("historyCount");
        Boolean isDetailsPage = data.getBoolean("isDetailsPage");
        activity.setBackButtonEnabled(isDetailsPage);

        activity.setCurrentPage(pageName);

        // The payment type is cleared for every page and set again near the end only for
        // payment_new pages, so it never outlives that page.
        AppState.INSTANCE.setPaymentType(null);
        updateLoginState(data.getBoolean("userLoggedIn"));
        applyPageTitle(data.getString("pageTitle"));
        saveLogSessionId(data.getString("logSessionId"));
        updateClientInfo(
                data.getString("clientName"),
                data.getString("clientAddress"),
                data.getString("clientNickname"),
                data.getString("clientLastLogin"),
                data.getInteger("userUnreadMessages"),
                data.getInteger("userOpenEinvoices"),
                data.getInteger("clientId"),
                data.getInteger("clientTypeId"));

        // Runs after applyPageTitle, so the real page name replaces the "flik_request" name that
        // applyPageTitle may have just set.
        activity.getNavigator().getWebFragment().pageName = pageName;

        // The trustee id arrives as a string and is parsed, so "42" becomes 42. When the id is
        // absent or empty, the previous trustee id stays in AppState.
        if (!TextUtils.isEmpty(data.getString("trusteeId"))) {
            AppState.INSTANCE.setTrusteeId(Integer.valueOf(data.getString("trusteeId")));
        }
        applyHistoryCount(pageName, historyCount);
        handlePageChange(pageName);
        resumeDjpJourney(pageName);
        // With no page name, every page-specific step below is skipped. The back-navigation flag
        // and the session start still run.
        if (pageName != null) {
            // The payment step and the extra action bar items survive only while the page name
            // starts with "payment_new". Any other page resets both.
            if (!pageName.startsWith("payment_new")) {
                activity.setPaymentStep(0);
                activity.clearPreviousActionBarItems();
            }
            // Reaching a home page replaces any pending NavigateTo and clears the login-redirect
            // flag. Each pending load clears its flag before it starts its task, so that load runs
            // once.
            if (pageName.startsWith("home")) {
                activity.navigateTo = new NavigateTo();
                activity.setLoginRedirectPending(false);
                applyHomeHeaders();
                if (AppState.INSTANCE.isDjpOffersPending()) {
                    AppState.INSTANCE.setDjpOffersPending(false);
                    new DoSetDJPOffers(activity).execute("");
                }

                if(isVersion2Design()) {
                    if (AppState.INSTANCE.isHomeTabAccountsPending()) {
                        AppState.INSTANCE.setHomeTabAccountsPending(false);
                        new DoSetHomeTabAccounts(activity).execute("");
                    }
                    if (AppState.INSTANCE.isHomeTabMenuPending()) {
                        AppState.INSTANCE.setHomeTabMenuPending(true);
                        new DoSetHomeTabMenu(activity).execute("");
                    }
                }
            }
            if (pageName.startsWith("payment_new")) {
                AppState.INSTANCE.setPaymentType(data.getString("paymentType"));
            }
        }
        // Only an explicit true blocks web back navigation. A missing or false value unblocks it.
        activity.setWebNavigationBlocked(Boolean.TRUE.equals(data.getBoolean("buttonBackOverride")));
        activity.onSessionStart();
    }

    /**
     * Runs only when the DJP setting is on. It passes the client id, the web view's user agent and
     * the language id to the digital journey. requireNonNull throws if the app has no digital
     * journey object while the setting is on.
     */
    private void applyHomeHeaders() {
        if (activity.getApp().getSettings().getBooleanProperty(AppSettings.PreferencesKeys.DJP_ENABLED, false)) {
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-clientId", activity.getApp().getClientInfo().getClientId().toString());
            extraHeaders.put("User-Agent", activity.getPrimaryWebView().getSettings().getUserAgentString());
            extraHeaders.put("Accept-Language", activity.getApp().getSettings().getLanguages().getLanguageId());
            IDigitalJourney djp = activity.getApp().getDigitalJourney();
            Objects.requireNonNull(djp).setHeaders(activity.getApp(), extraHeaders);
        }
    }

    @Override
    public String buildScript(final String value) {
        // All work is queued on the UI thread, so it runs after buildScript has returned, in order
        // with other events posted there.
        activity.runOnUiThread(() -> applyPageData(value));
        return null;
    }

    /*Apply the history count of the current page*/
    protected void applyHistoryCount(String pageName, Integer count) {

        // Reset back stack size to null if on login or root page
        if ("home".equals(pageName) || "login".equals(pageName)) {
            count = null;
        }

        // For pages other than home and login, the count is passed through unchanged, including
        // null when the payload has no historyCount.
        activity.setWebBackStackSize(count);
    }

}
