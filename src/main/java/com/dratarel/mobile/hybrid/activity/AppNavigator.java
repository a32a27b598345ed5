/*
 * Routes MainActivity's screen changes between one shared WebFragment and native fragments held in
 * two frames: a plain native frame and a keep-alive frame. Callers open web pages through loadPage
 * or openPage, native screens through openScreen or launchScreen, and menu items through
 * openMenuItemWithData. Web loads end in a shared listener that swaps the web fragment into view,
 * updates the action bar and stops or restarts the session timer. showFragment and showWebFragment
 * keep the three fragment fields in step with what the fragment manager shows, and
 * getCurrentFragment reads them back. handleBackPress chooses back behaviour from navigateTo
 * flags, the visible native fragment, the web back-stack size and login state, and other methods
 * launch external intents such as browser, dialer, mail, store and share.
 */
package com.dratarel.mobile.hybrid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.fragment.FirstLanguageSelectFragment;
import com.dratarel.mobile.hybrid.fragment.FlikActivateFragment;
import com.dratarel.mobile.hybrid.fragment.FlikHomeFragment;
import com.dratarel.mobile.hybrid.fragment.FlikReceivedFragment;
import com.dratarel.mobile.hybrid.fragment.InfoAndShareFragment;
import com.dratarel.mobile.hybrid.fragment.OpenPayMainFragment;
import com.dratarel.mobile.hybrid.fragment.OpenPayManualInputFormFragment;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragmentPSD2;
import com.dratarel.mobile.hybrid.fragment.asyncTask.OpenLoginPageTask;
import com.dratarel.mobile.hybrid.fragment.otp.OathChangePinFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpLoginPinFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpSignDocumentPinFragment;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.utils.NavigateTo;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.AbstractDoWebAction;
import com.dratarel.mobile.hybrid.web.api.DoClearHistory;
import com.dratarel.mobile.hybrid.web.api.DoClickMe;
import com.dratarel.mobile.hybrid.web.api.DoGoBack;
import com.dratarel.mobile.hybrid.web.api.DoNavigate;
import com.dratarel.mobile.hybrid.web.api.DoReloadPage;
import com.dratarel.mobile.model.JsonData;

import kotlin.Pair;

public class AppNavigator {

    private static final String LOG_TAG = "AppNavigator";
    /**
     * activity and application are fixed at construction; application is taken from
     * activity.getApp().
     */
    MainActivity activity;
    HalApplication application;

    /**
     * The web fragment set by initWebFragment. showFragment and showWebFragment show or hide it
     * rather than replacing it, so most web paths need initWebFragment to have run first.
     */
    WebFragment webFragment = null;
    /**
     * Fragment now in content_native_frame. It is set to null whenever the web fragment or a
     * keep-alive fragment takes over, so a non-null value means a plain native screen was the last
     * one shown.
     */
    BaseNativeFragment nativeFragment = null;
    /**
     * Fragment in the keep-alive frame. Other screens only hide it, so the same instance can be
     * shown again later.
     */
    BaseNativeFragment keepAliveFragment = null;
    /**
     * Snackbar text queued by addMessage and shown after the next fragment swap or web fragment
     * init. A second addMessage before then overwrites the first.
     */
    private String pendingMessage;

    public AppNavigator(MainActivity activity) {
        this.activity = activity;
        this.application = activity.getApp();
    }

    /**
     * Shows the queued message once and then clears it, so the next swap does not show the same
     * text again.
     */
    private void sendPendingMessage() {
        if (pendingMessage != null) {
            activity.showSnackbar(pendingMessage);
            pendingMessage = null;
        }
    }

    /**
     * Launches without a chooser; launchActivity shows an error dialog when no app resolves the
     * intent.
     */
    private void launchIntent(final Intent intent) {
        this.launchActivity(intent, false, null);
    }

    /**
     * Asks the user to confirm leaving a payment with unsaved data. On yes it opens the screen and
     * resets activity.navigateTo to a fresh NavigateTo, clearing the pending redirect flags. The
     * DialogInterface listeners and the TwoButtonClickListener carry the same actions, and both
     * are handed to showConfirmDialog; the negative side only dismisses.
     */
    private void confirmDataLossNavigation(final Class<?> screen) {
        DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.navigator.openScreen(screen);
                activity.navigateTo = new NavigateTo();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogElementsWrapper dialogElementsWrapper = new DialogElementsWrapper(DialogType.Warning, new TwoButtonClickListener() {
            @Override
            public void onPositiveClick() {
                activity.navigator.openScreen(screen);
                activity.navigateTo = new NavigateTo();
            }

            @Override
            public void onNegativeClick() {

            }
        });

        activity.showConfirmDialog(
                activity.getString(R.string.payments_warning_data_loss_title),
                activity.getString(R.string.payments_warning_data_loss_subtitle),
                activity.getString(R.string.common_button_yes),
                positiveClick,
                activity.getString(R.string.common_button_no),
                negativeClick,
                dialogElementsWrapper);
    }

    /**
     * Maps a menu action to a navigator call. Share has no body and falls into default, so Share
     * and any other value both share the app.
     */
    private void performAction(ActionView actionView) {
        switch (actionView) {
            case Rate:
                activity.getNavigator().rateApp();
                break;
            case IPScan:
                activity.getNavigator().scanIpsQr();
                break;
            case IPShow:
                activity.getNavigator().showIpsQr();
                break;
            case Share:

            default:
                activity.getNavigator().shareApp();
                break;
        }
    }

    /**
     * Attempt to control flik navigation for back button.
     * Flik Navigation requires special handling!
     *
     * @return false if further handling is needed, else true;
     */
    private boolean handleFlikNavigation() {

        // On flik_settings in demo mode, back returns to the flik settings web page and clears
        // authentication. When neither authenticated nor in demo mode, the native activation
        // screen opens. Otherwise home opens and both the demo and authenticated flags are reset.
        // Each branch consumes the press.
        if ("flik_settings".equals(activity.getCurrentPage())) {
            AppState appState = AppState.INSTANCE;
            if (appState.isDemoMode()) {
                // if in demo mode, take back button to navigate to flik activation settings
                activity.openFlikPage(false, HalApplication.flikSettingsPath);
                appState.setAuthenticated(false);
            } else if (!appState.isAuthenticated() && !appState.isDemoMode()) {
                // not authenticated and not in demo mode -> open flik activation
                openScreen(FlikActivateFragment.class);
            } else {
                openHome();
                appState.setDemoMode(false);
                appState.setAuthenticated(false);
            }
            return true;
        }
        // For payment_new with either flik payment type, coming from the received list clears web
        // history and opens FlikReceivedFragment with a new FlikHomeFragment as its callee.
        if ("payment_new".equals(activity.getCurrentPage())) {
            AppState appState = AppState.INSTANCE;
            if ("poflik".equals(appState.getPaymentType()) || "poflikp2em".equals(appState.getPaymentType())) {
                if (appState.isFlikReceivedListShown()) {
                    new DoClearHistory(activity).executeOnMainWebView(null, null);
                    try {
                        launchScreen(FlikReceivedFragment.class, null, createFragment(FlikHomeFragment.class));
                    } catch (Exception e) {
                        AppLogger.logTaggedException("Could not open flik home page", e);
                    }
                } else {
                    // Returning false lets handleBackPress fall through to its generic web-history
                    // handling.
                    if (activity.isBackButtonEnabled()) {
                        return false;
                    }
                    new DoClearHistory(activity).executeOnMainWebView(null, null);
                    openScreen(FlikHomeFragment.class);
                }
                return true;
            }
        }
        // POS flik payments are caught on any current page, not only payment_new.
        if ("poflikpos".equalsIgnoreCase(AppState.INSTANCE.getPaymentType())) {
            openFlikHomeWithQr();
            return true;
        }
        // An active flik request returns to native flik home with web history cleared.
        if (isFlikRequestActive()) {
            new DoClearHistory(activity).executeOnMainWebView(null, null);
            openScreen(FlikHomeFragment.class);
            return true;
        }

        // false means none of the flik cases matched and the caller keeps handling the press.
        return false;
    }

    /**
     * Clears web history and opens native flik home. On payment step 2 it also sets the
     * after-login redirect to FlikQR and passes QR_TYPE=QR_FLIK_TYPE so home opens in QR mode.
     */
    private void openFlikHomeWithQr() {
        new DoClearHistory(activity).executeOnMainWebView(null, null);
        if (activity.getPaymentStep() == 2) {
            // on the second step, open flik home in QR mode
            AppSettings.PropertiesKeys.afterLoginRedirect = new AfterLoginRedirect.FlikQR();
            JsonData data = new JsonData();
            data.setString("QR_TYPE", "QR_FLIK_TYPE");
            openScreenWithData(FlikHomeFragment.class, data);
        } else {
            openScreen(FlikHomeFragment.class);
        }
    }

    /**
     * && binds tighter than ||, so the second clause needs all three of its conditions. With
     * webFragment null, only a current page of flik_request counts.
     */
    private boolean isFlikRequestActive() {
        // The amount keyboard is shared by several flows, so it counts as a flik request only when
        // the web fragment's page name says so.
        return "flik_request".equals(activity.getCurrentPage())
                || webFragment != null && "amount_keyboard".equals(activity.getCurrentPage()) && "flik_request".equals(webFragment.pageName);
    }

    /**
     * Shortcut for loadPage with no JSON data.
     */
    public void openPage(final String page, final OpenAction openAction) {
        loadPage(page, openAction, null);
    }

    /**
     * Open page by loading it on web view. If the url belongs to 'override' then
     * the call will be redirected to a native page.
     *
     * @param url  - url to load
     * @param openAction - alternative load/navigation methods
     */
    public void loadPage(final String url, final OpenAction openAction, final String jsonData) {

        // The web fragment may map the URL to a native screen class; that screen then opens and
        // the web view is left alone. Any failure in this lookup is logged and the web load goes
        // ahead.
        try {
            Class overrideClass = webFragment.shouldOverrideView(activity, url);
            if (overrideClass != null) {
                openScreen(overrideClass);
                return;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Shared completion callback for the load actions below. WebJs does not pass it, and
        // WebOpenOnly calls it directly. On error only the error handler runs, but either way the
        // web view is made visible and the keyboard hidden.
        WebLoadListener onLoaded = new WebLoadListener() {
            @Override
            public synchronized void onLoaded(String error) {
                activity.setActionBarState(webFragment.useActionBarState(url));
                if(error != null){
                    activity.getErrorHandler().setErrorCodeAndShow(error);
                } else {
                    // When isMbnkSystem is true, the login page loads without swapping the web
                    // fragment into view; every other successful load shows it.
                    if (!application.isMbnkSystem() || !HalApplication.loginPath.equals(url)) {
                        showWebFragment(url);
                    }
                    // A finished WebBack lowers the tracked back-stack size by one, for example 3
                    // becomes 2. A null size means no tracking and is left as is.
                    if (OpenAction.WebBack.equals(openAction)) {
                        Integer stackSize = activity.getWebBackStackSize();
                        if (stackSize != null) {
                            activity.setWebBackStackSize(stackSize - 1);
                        }
                    }
                }
                activity.getPrimaryWebView().setVisibility(View.VISIBLE);
                activity.hideKeyboard();

                // Reaching the login page stops the session timer, and only when a termination
                // service exists. Any other page, loaded or failed, resets the timer.
                if (HalApplication.loginPath.equals(url)) {
                    if (activity.sessionTerminationService != null) {
                        activity.stopSessionTimer();
                    }
                } else {
                    activity.resetSessionTimer();
                }
            }
        };

        // Cleared before dispatch so a stale page name is not read during the load;
        // refreshNavigationState or showWebFragment sets it again.
        activity.setCurrentPage(null);

        switch (openAction) {
            case WebJs:
                // Here url is used as a JavaScript function name. Single quotes in the argument
                // become double quotes, so url fn with argument {'a':1} yields fn({"a":1}); and a
                // null argument yields fn();.
                new AbstractDoWebAction(activity) {
                    @Override
                    public String buildScript(String callback) {
                        if(callback != null){
                            callback = callback.replaceAll("'", "\"");
                        }
                        return url + "(" + (callback != null ? callback : "") + ");";
                    }
                }.executeOnMainWebView(jsonData, null);

                break;
            case WebBack:
                new DoGoBack(activity).executeOnMainWebView(null, onLoaded);
                break;
            case WebReload:
                new DoReloadPage(activity).executeOnMainWebView(null, onLoaded);
                break;
            // Nothing loads. The page already in the web view is treated as loaded once its name
            // and title are copied into the activity.
            case WebOpenOnly:
                refreshNavigationState();
                onLoaded.onLoaded(null);
                break;
            case WebLoadUrl:
                // When the web view still holds about:blank and the target is /forex/prelogin, the
                // fragment is shown before the load starts instead of after it ends.
                if (activity.getPrimaryWebView().getUrl().equals("about:blank") && url.equals("/forex/prelogin")) {
                    showWebFragment(url);
                    activity.getPrimaryWebView().setVisibility(View.VISIBLE);
                }
                // buildUrl adds the base URL and any language or version query.
                activity.getPrimaryWebView().loadUrl(buildUrl(url), onLoaded);
                break;
            case WebPageAjax:
                // Navigates within the loaded page through DoNavigate instead of a full URL load.
                new DoNavigate(activity).executeOnMainWebView(buildUrl(url), onLoaded);
                break;
            // Native and unlisted actions do nothing beyond the override check and the cleared
            // current page.
            case Native:
            default:
                break;
        }
    }

    public void openWeb(String url) {
        AppLogger.logTaggedInfo(LOG_TAG, "openWeb " + url);
        String normalizedUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            normalizedUrl = "http://" + url;
        }
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setData(Uri.parse(normalizedUrl));
        this.launchIntent(intent1);
    }

    /**
     * Copies the web fragment's page name and title into the activity, except for screens that
     * manage their own page state.
     */
    public void refreshNavigationState() {

        // Both classes are looked up by name on each call. A failed lookup is logged and its check
        // below is skipped.
        Class photoPayClass = null;
        Class amountKeyboardClass = null;

        try {
            // Looked up by name; either class may be absent.
            photoPayClass = Class.forName("com.dratarel.mobile.hybrid.photopay.PhotoPayFragment");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            amountKeyboardClass = Class.forName("com.dratarel.mobile.hybrid.fragment.AmountKeyboardFragment");
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // nothing to refresh for flik home callees and open pay pages
        if (getCurrentFragment() instanceof BaseNativeFragment && ((BaseNativeFragment) getCurrentFragment()).getCalleeFragment() instanceof FlikHomeFragment
                || getCurrentFragment() instanceof BaseNativeFragment && getCurrentFragment() instanceof OpenPayMainFragment
                || getCurrentFragment() instanceof BaseNativeFragment && getCurrentFragment() instanceof OpenPayManualInputFormFragment) {
            return;
        }

        // When isMbnkSystem is true, or PhotoPayFragment is current, the page state is left as the
        // screen set it.
        if (HalApplication.getInstance().isMbnkSystem() || (photoPayClass != null && photoPayClass.isInstance(getCurrentFragment()))) {
            return;
        }

        // The amount keyboard always reports amount_keyboard, which isFlikRequestActive combines
        // with the web fragment's page name.
        if (amountKeyboardClass != null && amountKeyboardClass.isInstance(getCurrentFragment())) {
            activity.setCurrentPage("amount_keyboard");
            return;
        }

        // An empty name or title leaves the activity's previous value in place.
        if (!TextUtils.isEmpty(webFragment.pageName)) {
            activity.setCurrentPage(webFragment.pageName);
        }

        if (!TextUtils.isEmpty(webFragment.pageTitle)) {
            activity.setTitle(webFragment.pageTitle);
        }
    }

    /**
     * Shows the web fragment after a load, detaches any plain native fragment and hides the
     * keep-alive one in a single transaction. It then clears nativeFragment so getCurrentFragment
     * falls through to the web fragment.
     */
    public void showWebFragment(String webUrl) {
        // With Dratarel One enabled the login page is not shown in the web fragment; only the native
        // fragment reference is dropped.
        if (application.getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false) && "/auth/login".equals(webUrl)) {
            nativeFragment = null;
            return;
        }
        try {
            AppLogger.logTaggedInfo(LOG_TAG, "Loading is complete, swap fragment into view.");
            FragmentTransaction fragTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragTransaction.show(webFragment);
            // With enable_last_known, the fragment's stored title, action-bar items, state and
            // page name are restored. A stored action-bar state wins over the one derived from the
            // URL.
            if (webFragment.getContext().getResources().getBoolean(R.bool.enable_last_known)) {
                if (!TextUtils.isEmpty(webFragment.pageTitle)) {
                    activity.setTitle(webFragment.pageTitle);
                }
                if (!TextUtils.isEmpty(webFragment.actionBarItemsJson)) {
                    activity.setActionBarItemsFromJson(webFragment.actionBarItemsJson);
                }
                if (webFragment.actionBarState != null) {
                    activity.setActionBarState(webFragment.actionBarState);
                } else {
                    activity.setActionBarState(webFragment.useActionBarState(webUrl));
                }
                if (webFragment.pageName != null) {
                    activity.setCurrentPage(webFragment.pageName);
                }
            } else {
                activity.setActionBarState(webFragment.useActionBarState(webUrl));
            }

            if (nativeFragment != null) {
                fragTransaction.detach(nativeFragment);
            }
            if (keepAliveFragment != null) {
                fragTransaction.hide(keepAliveFragment);
            }

            // Unlike showFragment's commitAllowingStateLoss, commit throws IllegalStateException
            // once the activity state is saved. The catch below logs it, and nativeFragment then
            // keeps its value.
            fragTransaction.commit();
            nativeFragment = null;

            sendPendingMessage();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Starts the intent only if an installed activity resolves it; otherwise it shows the no-app
     * error dialog. With chooser true, the system picker is shown under the given title.
     */
    public void launchActivity(Intent intent, boolean chooser, String title) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (chooser) {
                activity.startActivity(Intent.createChooser(intent, title));
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.showWrappedDialog(R.string.common_label_error,
                    R.string.common_label_error_no_app,
                    new DialogElementsWrapper(DialogType.Error));
        }
    }

    /**
     * Delegates to the application's QR interface, as showIpsQr does for showing a code.
     */
    public void scanIpsQr() {
        application.getQrMobileInterface().scanQr();
    }

    public void showIpsQr() {
        application.getQrMobileInterface().showQr();
    }

    /**
     * Returns this so a message can be chained before a navigation call, as in
     * addMessage(text).openScreen(...), and shown once the new fragment is in place.
     */
    public AppNavigator addMessage(String message) {
        AppLogger.logTaggedInfo(LOG_TAG, "addMessage " + message);
        this.pendingMessage = message;
        return this;
    }

    /**
     * Prefixes the path with the base URL. Home, login and forex prelogin get ?lang=<language id>,
     * and login also gets &dratarelOneAuth=true when DRATAREL_ONE_ENABLED is set. The
     * version-supported and prelogin-information paths get ?version=<base
     * version>&langId=<language id>. Empty or null input yields an empty string; for example,
     * login with language id en and the setting on gives base + login path +
     * ?lang=en&dratarelOneAuth=true.
     */
    public String buildUrl(String absoluteUrl) {
        if (TextUtils.isEmpty(absoluteUrl)) {
            return "";
        }

        String baseUrl = application.getBaseUrl();
        String url = baseUrl + absoluteUrl;
        String lang = application.getSettings().getLanguages().getLanguageId();
        if (HalApplication.homePath.equals(absoluteUrl) ||
                HalApplication.loginPath.equals(absoluteUrl) ||
                HalApplication.forexPreloginPath.equals(absoluteUrl)) {
            url += "?lang=" + lang;
            if (application.getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false) && HalApplication.loginPath.equals(absoluteUrl)) {
                url += "&dratarelOneAuth=true";
            }
        } else if (HalApplication.versionSupportedPath.equals(absoluteUrl) || HalApplication.preloginInformationPath.equals(absoluteUrl)) {
            url = url + "?version=" + application.getBaseVersion() + "&langId=" + lang;
        }

        return url;
    }

    /**
     * Returns the visible fragment in the priority order native, keep-alive, web, or null when
     * none of them is visible.
     */
    public AbstractBaseFragment getCurrentFragment() {
        if (nativeFragment != null && nativeFragment.isVisible()) {
            return nativeFragment;
        } else if (keepAliveFragment != null && keepAliveFragment.isVisible()) {
            return keepAliveFragment;
        } else if (webFragment != null && webFragment.isVisible()) {
            return webFragment;
        } else {
            return null;
        }
    }

    public AbstractBaseFragment getNativeFragment() {
        return this.nativeFragment;
    }

    public WebFragment getWebFragment() {
        return this.webFragment;
    }

    /**
     * Reuses a WebFragment already in content_web_frame, such as one the fragment manager
     * restored, or else adds a new one. The add is committed asynchronously, so the fragment may
     * not be attached yet when this returns.
     */
    public AppNavigator initWebFragment() {

        if (activity.getSupportFragmentManager().findFragmentById(R.id.content_web_frame) != null) {
            webFragment = ((WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_web_frame));
        } else {

            webFragment = new WebFragment();

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_web_frame, webFragment);
            fragmentTransaction.commit();
        }

        sendPendingMessage();
        AppLogger.logTaggedInfo(LOG_TAG, "initialized");

        return this;
    }

    /**
     * First looks for an app-specific subclass named by adding the upper-cased app id to the class
     * name; SettingsFragment with app id abc tries SettingsFragmentABC. If that class is missing,
     * the failure is ignored and the given class is used. The class needs a public no-argument
     * constructor and must be a BaseNativeFragment, or the cast throws.
     */
    public BaseNativeFragment createFragment(Class clazz) throws Exception {
        String name = clazz.getName() + activity.getApp().getAppId().toUpperCase();
        try {
            clazz = Class.forName(name);
        } catch (Exception ignore) {
        }
        return (BaseNativeFragment) clazz.getConstructor().newInstance();
    }

    /**
     * Returns false only when a plain native PreloginFragment or FirstLanguageSelectFragment is
     * shown, leaving the press to the caller; every other path consumes it. Checks run in order:
     * navigateTo redirects, a visible native fragment, web history, then logout confirmation or
     * home.
     */
    public boolean handleBackPress() {
        // The plain native fragment wins over the keep-alive one when both are set.
        BaseNativeFragment currentFragment = nativeFragment != null ? nativeFragment : keepAliveFragment;
        boolean isPsd2 = currentFragment != null && currentFragment instanceof WebFragmentPSD2;
        boolean nativeFragShown = currentFragment != null && currentFragment.isVisible();
        boolean isLoggedIn = application.isSessionActive();
        // PSD2 web fragments skip the navigateTo redirects entirely.
        if (activity.navigateTo.hasAnyEnabled() && !isPsd2) {
            if (activity.navigateTo.getSettings()) {
                // With unsaved payment data a confirmation dialog decides, and its yes action
                // resets every flag through a fresh NavigateTo.
                if (activity.shouldWarnBeforePayment(false)) {
                    confirmDataLossNavigation(SettingsFragment.class);
                } else {
                    // The PIN change screen handles back itself, and the settings flag stays set.
                    if (currentFragment instanceof OathChangePinFragment) {
                        currentFragment.useBackPressed();
                        return true;
                    } else {
                        activity.navigator.openScreen(SettingsFragment.class);
                        activity.navigateTo.setSettings(false);
                    }
                }
                return true;
            }

            if (activity.navigateTo.getInfoAndShare()) {
                if (activity.shouldWarnBeforePayment(false)) {
                    confirmDataLossNavigation(InfoAndShareFragment.class);
                } else {
                    activity.navigator.openScreen(InfoAndShareFragment.class);
                    activity.navigateTo.setInfoAndShare(false);
                }
                return true;
            }

            // Click 'Edit' for Flik
            if (activity.navigateTo.getFlikHomePage() || activity.navigateTo.getOpenPayMainPage() || activity.navigateTo.getOpenPayManualInputFormPage().getFirst()) {
                // A visible native screen or the sign-document PIN screen handles back itself. On
                // payment step 2 the web page's edit button is clicked. Otherwise the flagged
                // native screen opens and its flag is cleared; the manual input form flag is a
                // Pair whose first value is the flag and second the JSON data for the screen.
                if (nativeFragShown) {
                    currentFragment.useBackPressed();
                } else if (currentFragment instanceof OathOtpSignDocumentPinFragment) {
                    currentFragment.useBackPressed();
                } else if (activity.getPaymentStep() == 2) {
                    new DoClickMe(activity).execute("buttonEdit");
                } else {
                    if (activity.navigateTo.getFlikHomePage()) {
                        activity.navigator.openScreen(FlikHomeFragment.class);
                        activity.navigateTo.setFlikHomePage(false);
                    } else if (activity.navigateTo.getOpenPayMainPage()) {
                        activity.navigator.openScreen(OpenPayMainFragment.class);
                        activity.navigateTo.setOpenPayMainPage(false);
                    } else if (activity.navigateTo.getOpenPayManualInputFormPage().getFirst()) {
                        activity.navigator.openScreenWithData(OpenPayManualInputFormFragment.class, activity.navigateTo.getOpenPayManualInputFormPage().getSecond());
                        activity.navigateTo.setOpenPayManualInputFormPage(new Pair<>(Boolean.FALSE, null));
                    }
                }
                return true;
            }
        }
        // Cancels any fingerprint scan before leaving a native screen. If useBackPressed returns
        // true the fragment has consumed the press; otherwise home opens.
        if (nativeFragShown) {
            activity.getApp().getAuthToken().cancelFingerprintScanner();
            if (nativeFragment instanceof PreloginFragment || nativeFragment instanceof FirstLanguageSelectFragment) {
                return false;
            }
            if (currentFragment.useBackPressed()) {
                return true;
            }
            openHome();
            return true;
        }

        // A null size means no web history is tracked, which skips to the logout or home handling
        // below.
        Integer backStackSize = activity.getWebBackStackSize();
        if (backStackSize != null) {
            // With click_edit_on_second_step_back on payment step 2, back on payment_new or
            // base_generic_request_step_1 clicks the edit button instead of navigating. This does
            // not apply to flik request payments, POS payments or payment types starting with
            // cancel_so.
            if (activity.getResources().getBoolean(R.bool.click_edit_on_second_step_back)
                    && activity.getPaymentStep() == 2
                    && !AppState.INSTANCE.isPayingFlikRequest()) {
                String currentPage = activity.getCurrentPage();
                String paymentType = AppState.INSTANCE.getPaymentType();
                boolean isSoCancelFlow = paymentType != null && paymentType.startsWith("cancel_so");
                boolean isPosPayment = paymentType != null && paymentType.equalsIgnoreCase("poflikpos");
                if (("payment_new".equals(currentPage) || "base_generic_request_step_1".equals(currentPage)) && !isPosPayment && !isSoCancelFlow) {
                    new DoClickMe(activity).execute("buttonEdit");
                    return true;
                }
            }

            // With unsaved payment data the user must confirm before going back in web history;
            // answering no keeps the page.
            if (activity.shouldWarnBeforePayment(false)) {

                DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPage(null, OpenAction.WebBack);
                        dialog.dismiss();
                    }
                };

                DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                DialogElementsWrapper dialogElementsWrapper = new DialogElementsWrapper(DialogType.Warning, new TwoButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        openPage(null, OpenAction.WebBack);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

                activity.showConfirmDialog(
                        activity.getString(R.string.payments_warning_data_loss_title),
                        activity.getString(R.string.payments_warning_data_loss_subtitle),
                        activity.getString(R.string.common_button_yes),
                        positiveClick,
                        activity.getString(R.string.common_button_no),
                        negativeClick,
                        dialogElementsWrapper);

            } else {
                // Popups and blocked web navigation go back in web history, then the flik rules
                // are tried, and the gdpr_settings_wizzard page goes back without the load
                // listener. Otherwise a stack size of 1 opens home instead of going back.
                if (activity.isPopupOpen() || activity.isWebNavigationBlocked()) {
                    openPage(null, OpenAction.WebBack);
                } else if (handleFlikNavigation()) {
                    AppLogger.logInfo("Handled on back navigation from Flik pages");
                } else if ("gdpr_settings_wizzard".equals(activity.getCurrentPage())) {
                    new DoGoBack(activity).executeOnMainWebView(null, null);
                } else {
                    if (backStackSize == 1) {
                        openHome();
                    } else {
                        openPage(null, OpenAction.WebBack);
                    }
                }
            }
            return true;
        }

        // Without web history, a logged-in user is asked whether to log out; the press is consumed
        // either way.
        if (isLoggedIn) {

            DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    activity.logout();
                }
            };

            DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            DialogElementsWrapper dialogElementsWrapper = new DialogElementsWrapper(DialogType.Warning, new TwoButtonClickListener() {
                @Override
                public void onPositiveClick() {
                    activity.logout();
                }

                @Override
                public void onNegativeClick() {

                }
            });

            activity.showConfirmDialog(
                    activity.getString(R.string.common_message_logout_title),
                    activity.getString(R.string.common_message_logout),
                    activity.getString(R.string.common_button_yes),
                    positiveClick,
                    activity.getString(R.string.common_button_no),
                    negativeClick,
                    dialogElementsWrapper);
        } else {
            openHome();
        }
        return true;
    }

    // Different to using SEND intent
    public void sendEmail(String recipient, String linkText, String linkUrl, String subject, String body) {
        // Same as sendEmailWithAttachment without a stream, so the mailto intent itself is
        // launched.
        sendEmailWithAttachment(recipient, linkText, linkUrl, subject, body, null);
    }


    /**
     * Builds a mailto ACTION_SENDTO intent and adds only non-empty fields. Body and link both use
     * EXTRA_TEXT, so when both are given the HTML-formatted link replaces the body text.
     */
    public void sendEmailWithAttachment(String recipient, String linkText, String linkUrl, String subject, String body, Uri extraStream) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        if (!TextUtils.isEmpty(recipient)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        }

        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }

        if (!TextUtils.isEmpty(linkUrl)) {
            // linkUrl and linkText are inserted into the markup as given.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<br/><a href=\"" + linkUrl + "\">" + linkText + "</a>"));
        }

        if (extraStream != null) {
            // With an attachment, an ACTION_SEND intent is launched with the mailto intent as its
            // selector, limiting the choice to email apps. It carries only the stream and subject,
            // not the recipient or body.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setSelector(intent);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, extraStream);

            if (!TextUtils.isEmpty(subject)) {
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            this.launchIntent(sharingIntent);
        } else {
            this.launchIntent(intent);
        }
    }

    /**
     * Logged-in users get the web home page as a full load with a progress indicator; everyone
     * else gets the native prelogin screen.
     */
    public void openHome() {

        if (application.isSessionActive()) {
            AppLogger.logTaggedInfo(LOG_TAG, "openHomeView for logged in");
            activity.showProgress();
            openPage(HalApplication.homePath, OpenAction.WebLoadUrl);
        } else {
            AppLogger.logTaggedInfo(LOG_TAG, "openHomeView for anonymous");
            openScreen(PreloginFragment.class);
        }
    }

    /**
     * A new language applies to the menus and to every screen built from now on, so the home
     * screen is built again.
     */
    public void onLanguageChanged() {
        activity.refreshMenu();
        openHome();
    }

    /**
     * Hands the location URI to any app that can view it; launchIntent reports when none can.
     */
    public void openNavigation(Uri locationUrl) {
        AppLogger.logTaggedInfo(LOG_TAG, "openNavigation " + locationUrl.toString());
        this.launchIntent(new Intent(Intent.ACTION_VIEW, locationUrl));
    }

    /**
     * Adds the tel: scheme unless the text already contains it, so 123 becomes tel:123.
     * ACTION_DIAL opens the dialer with the number and places no call.
     */
    public void dialPhone(String telNumber) {
        Uri number = Uri.parse(telNumber.contains("tel:") ? telNumber : "tel:" + telNumber);
        this.launchIntent(new Intent(Intent.ACTION_DIAL, number));
    }

    /**
     * Tries the store app's market URI first and falls back to the store web page. Only the
     * fallback goes through launchIntent and its no-app error dialog.
     */
    public void rateApp() {
        String appPkgName = application.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName));
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            this.launchIntent(fallback);
        }
    }

    /**
     * Share text and URL come from a JSON asset. text is always resolved as a string resource
     * name; url is used as is when it starts with http and resolved as a resource name otherwise.
     * The system chooser is always shown.
     */
    public void shareApp() {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        JsonData data = activity.getApp().readAssetJson(AppSettings.AssetsFiles.DATA_SHARE_APP_FILE);

        String text = activity.getString(application.resolveStringResId(data.getString("text")));
        String url = data.getString("url");
        if (!url.startsWith("http")) {
            url = activity.getString(application.resolveStringResId(url));
        }

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, text);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);

        this.launchActivity(sendIntent, true, activity.getString(R.string.shareapp_details_label_share_action));
    }

    /**
     * When shouldOverrideView returns a class, an instance of it replaces targetFragment; the cast
     * means the override must be a BaseNativeFragment.
     */
    public void showFragment(AbstractBaseFragment targetFragment) {
        try {
            Class overrideClass = targetFragment.shouldOverrideView(activity, targetFragment.getClass().getName());
            if(overrideClass != null) {
                targetFragment = (BaseNativeFragment) overrideClass.newInstance();
            }
            // Set first from the page name; for the web fragment it may be overwritten with its
            // stored page name.
            activity.setCurrentPage(targetFragment.pageName());
            FragmentTransaction fragTransaction = activity.getSupportFragmentManager().beginTransaction();

            // Showing the web fragment detaches any plain native fragment, hides the keep-alive
            // one and calls onSessionStart. When isMbnkSystem is true, the title is set even when
            // empty.
            if (targetFragment instanceof WebFragment) {
                fragTransaction.show(webFragment);

                if(!TextUtils.isEmpty(webFragment.pageTitle) || application.isMbnkSystem()) {
                    activity.setTitle(webFragment.pageTitle);
                }
                if(!TextUtils.isEmpty(webFragment.actionBarItemsJson)) {
                    activity.setActionBarItemsFromJson(webFragment.actionBarItemsJson);
                }
                if(webFragment.actionBarState != null) {
                    activity.setActionBarState(webFragment.actionBarState);
                }
                if(webFragment.pageName != null) {
                    activity.setCurrentPage(webFragment.pageName);
                }

                if(nativeFragment != null){
                    fragTransaction.detach(nativeFragment);
                }
                if(keepAliveFragment != null){
                    fragTransaction.hide(keepAliveFragment);
                }
                nativeFragment = null;

                activity.onSessionStart();
            } else {
                // Native screens take their action-bar state from the fragment and clear the web
                // page's action-bar items.
                activity.setActionBarState(targetFragment.useActionBarState(null));
                activity.setActionBarItemsFromJson(null);
                fragTransaction.hide(webFragment);

                BaseNativeFragment nativeTarget = (BaseNativeFragment) targetFragment;
                // Keep-alive targets go into their own frame. If the same instance is already held
                // it is just shown again; otherwise it replaces that frame's content. Any plain
                // native fragment is removed, not detached, and nativeFragment is cleared.
                if (nativeTarget.useKeepAliveFrame()) {
                    if (keepAliveFragment != null && keepAliveFragment == targetFragment) {
                        fragTransaction.show(keepAliveFragment);
                        if(nativeFragment != null) {
                            fragTransaction.remove(nativeFragment);
                        }
                    } else {
                        fragTransaction.replace(R.id.content_native_frame_keep_alive, targetFragment);
                        if(nativeFragment != null) {
                            fragTransaction.remove(nativeFragment);
                        }
                    }
                    nativeFragment = null;
                    keepAliveFragment = nativeTarget;

                } else {
                    // Plain targets replace the native frame's content and hide the keep-alive
                    // fragment without removing it.
                    fragTransaction.replace(R.id.content_native_frame, targetFragment);
                    if(keepAliveFragment != null) {
                        fragTransaction.hide(keepAliveFragment);
                    }
                    nativeFragment = nativeTarget;
                }
            }
            // commitAllowingStateLoss lets the swap go through even after the activity's state was
            // saved.
            fragTransaction.commitAllowingStateLoss();
            activity.hideKeyboard();
            sendPendingMessage();
        } catch(IllegalStateException e) {
            AppLogger.logException(e);
            // If the OTP login PIN screen cannot be shown, the activity is flagged with a pending
            // login redirect.
            if(targetFragment.pageName().equalsIgnoreCase(OathOtpLoginPinFragment.pageKey)) {
                activity.setLoginRedirectPending(true);
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void openMenuItem(NavigationMenuItem menuItem) {
        openMenuItemWithData(menuItem, null, null);
    }

    /**
     * Dispatches on the menu item's type; when should_clear_history is set, web history is cleared
     * first for every type.
     */
    public void openMenuItemWithData(NavigationMenuItem menuItem, JsonData data, AbstractBaseFragment searchedFragment) {
        AppLogger.logTaggedInfo(LOG_TAG, "openView");
        if (activity.getApplicationContext().getResources().getBoolean(R.bool.should_clear_history)) {
            new DoClearHistory(activity).executeOnMainWebView(null, null);
        }
        switch (menuItem.getType()) {
            case WebViewLoad:
                AppLogger.logTaggedInfo(LOG_TAG, "WebViewLoad ");
                // The login page opens through OpenLoginPageTask rather than a direct URL load.
                if (menuItem.getTarget().equals(HalApplication.loginPath)) {
                    new OpenLoginPageTask(activity).execute();
                    break;
                }
                this.openPage(menuItem.getTarget(), OpenAction.WebLoadUrl);
                break;
            case ActionOpenWeb:
                String url = menuItem.getTarget();
                activity.getNavigator().openWeb(url);
                AppLogger.logTaggedInfo(LOG_TAG, "ActionOpenWeb " + url);
                break;
            case Action:
                AppLogger.logTaggedInfo(LOG_TAG, "Action ");
                // The target must be the exact name of an ActionView constant; otherwise valueOf
                // throws IllegalArgumentException, which is not caught here.
                this.performAction(ActionView.valueOf(menuItem.getTarget()));
                break;
            case Native:
                AppLogger.logTaggedInfo(LOG_TAG, "Native " + (searchedFragment != null ? searchedFragment.getClass().getSimpleName() : "Fragment is null."));
                // searchedFragment becomes the callee of the new native screen.
                launchScreen(menuItem.getActivityClass(), data, searchedFragment);
                break;
            case WebViewAjax:
                AppLogger.logTaggedInfo(LOG_TAG, "WebViewAjax ");
                this.openPage(menuItem.getTarget(), OpenAction.WebPageAjax);
                break;
        }
    }

    public void openScreen(Class screen) {
        launchScreen(screen, null, null);
    }

    public void openScreenWithData(Class screen, JsonData data) {
        launchScreen(screen, data, null);
    }

    /**
     * A null screen does nothing. Fragment classes go through createFragment and receive the
     * callee and data before showFragment; creation errors are logged and nothing is shown.
     */
    public void launchScreen(Class screen, JsonData data, AbstractBaseFragment calleeFragment) {
        if (screen == null) {
            return;
        }

        if (Fragment.class.isAssignableFrom(screen)) {
            try {
                BaseNativeFragment fragment = createFragment(screen);
                fragment.setCalleeFragment(calleeFragment);
                fragment.setJsonData(data);
                this.showFragment(fragment);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            // Any AppCompatActivity class starts DemoActivity in a new task; other non-fragment
            // classes are ignored.
            if (AppCompatActivity.class.isAssignableFrom(screen)) {
                Intent intent = new Intent(activity, DemoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent(intent);
            }
        }
    }

    /**
     * Menu action targets, matched by name in openMenuItemWithData and dispatched by
     * performAction.
     */
    public enum ActionView {
        Rate,
        Share,
        IPScan,
        IPShow
    }

    /**
     * How loadPage reaches a page: WebPageAjax navigates within the page, WebLoadUrl does a full
     * load, and WebOpenOnly only refreshes state. WebJs calls a script function, WebBack and
     * WebReload act on web history, and Native does nothing there.
     */
    public enum OpenAction {
        WebPageAjax, WebLoadUrl, WebOpenOnly, WebJs, WebBack, WebReload, Native
    }
}
