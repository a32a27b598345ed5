package com.dratarel.mobile.hybrid.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.fragment.DjpFragment;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.HalContextWrapper;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.UserState;
import com.dratarel.mobile.hybrid.dialog.AutomaticSessionTerminationDialog;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.implementations.CheckAccountDialog;
import com.dratarel.mobile.hybrid.dialog.implementations.CustomDialog;
import com.dratarel.mobile.hybrid.dialog.implementations.CustomDialogGIBARS22;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.FirstLanguageSelectFragment;
import com.dratarel.mobile.hybrid.fragment.FlikHomeFragment;
import com.dratarel.mobile.hybrid.fragment.FlikReceivedFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragmentPSD2;
import com.dratarel.mobile.hybrid.fragment.otp.OathProvisionStartFragment;
import com.dratarel.mobile.hybrid.gibars22.databinding.ActivityMainBinding;
import com.dratarel.mobile.hybrid.gibars22.databinding.ToolbarBinding;
import com.dratarel.mobile.hybrid.menu.ActionBarItem;
import com.dratarel.mobile.hybrid.menu.NavigationMenuAdapter;
import com.dratarel.mobile.hybrid.menu.request.MenuBadgeCount;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.model.notification.HalFirebaseMessagingService;
import com.dratarel.mobile.hybrid.monthyeardatepicker.MonthYearPickerDialog;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerCallbacks;
import com.dratarel.mobile.hybrid.service.SessionTerminationTimerService;
import com.dratarel.mobile.hybrid.utils.ServerTimeChecker;
import com.dratarel.mobile.hybrid.utils.LockPolicyChecker;
import com.dratarel.mobile.hybrid.utils.NavigateTo;
import com.dratarel.mobile.hybrid.model.common.ResponseStatus;
import com.dratarel.mobile.hybrid.viewmodel.FlikViewModel;
import com.dratarel.mobile.hybrid.viewmodel.HomeViewModel;
import com.dratarel.mobile.hybrid.viewmodel.OpenPayViewModel;
import com.dratarel.mobile.hybrid.web.HalWebView;
import com.dratarel.mobile.hybrid.web.api.AbstractOnWebEvent;
import com.dratarel.mobile.hybrid.web.api.DoClickMe;
import com.dratarel.mobile.hybrid.web.api.DoLogout;
import com.dratarel.mobile.hybrid.web.api.DoModalResponse;
import com.dratarel.mobile.hybrid.web.api.DoSetContactData;
import com.dratarel.mobile.hybrid.web.api.OnOpenContactPicker;
import com.dratarel.mobile.hybrid.web.js.NativeJavaScriptAPI;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.notification.NotificationAction;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The single activity of the app. It hosts the shared web fragment and the native fragments (the
 * AppNavigator swaps them), owns the toolbar, drawer, dialogs, session timer and the JavaScript
 * bridge, and hands the app's per-activity services (navigator, error handler, menus) to the
 * fragments and web handlers.
 */
public class MainActivity extends AppCompatActivity implements SessionTerminationTimerCallbacks {

    private static final String LOG_TAG = "MainActivity";
    public static final int WEB_EVENT_PERMISSION_REQUEST = 40;
    public static final int LOCATION_PERMISSION_REQUEST = 20;

    public enum ActionBarState {
        Back, Blank, Gone, Menu, ClientSelector
    }

    /** Download started by OnFileDownload; the completion receiver matches it and may mail it. */
    public static long downloadId = -1;
    /**
     * The mail subject used when the finished download is mailed.
     */
    public static String downloadMailSubject;
    /**
     * Set together with downloadId. The receiver clears it after one mail.
     */
    public static boolean downloadSendViaMail;

    HalApplication app;
    AppNavigator navigator;
    SessionTerminationTimerService sessionTerminationService;

    public NavigateTo navigateTo = new NavigateTo();
    public boolean inBackground;
    public boolean loginInProgress;
    public boolean progressSuppressed;
    public boolean locationPermissionDenied;
    public boolean sessionExpiredBanner;
    public NavigationMenuItem pendingMenuItem;
    /** Push payloads (intent extras) waiting for the prelogin screen to handle them. */
    public Queue<Bundle> pendingNotifications = new LinkedList<>();
    /** Prelogin banners JSON, fetched by PreloginFragment. */
    public String bannersJson = "";
    public List<String> sessionExemptPages = new ArrayList<>();

    protected ActivityMainBinding binding;
    protected ToolbarBinding toolbarBinding;
    private AppErrorHandler errorHandler;
    private AppMenuProvider menuProvider;
    private NativeJavaScriptAPI nativeJsApi;
    private HalWebView primaryWebView;
    private HalWebView secondaryWebView;
    private AbstractOnWebEvent pendingWebEvent;
    private final Redirect redirect = new Redirect();

    private ActionBarState actionBarState = ActionBarState.Menu;
    private List<ActionBarItem> actionBarItems = new ArrayList<>();
    private List<ActionBarItem> savedActionBarItems;
    private AlertDialog progressDialog;
    private final List<DialogInterface> openModals = new ArrayList<>();
    private AutomaticSessionTerminationDialog sessionDialog;

    private String currentPage;
    /**
     * This may be set to null, which getPaymentStep reads as 0.
     */
    private Integer paymentStep = 0;
    private Integer webBackStackSize;
    /**
     * getUnusedCounter returns the value before incrementing it, so the first call gives 0.
     */
    private Integer unusedCounter = 0;
    private boolean backButtonEnabled = true;
    private boolean webNavigationBlocked;
    private boolean popupOpen;
    private boolean serverTimeOk;
    private boolean promptsEnabled = true;
    private boolean loginRedirectPending;
    private boolean psd2LinkOpened;
    private boolean ipsLinkOpened;

    /**
     * The service reports timer events back to this activity through setCallbacks. onDestroy
     * clears the callbacks before unbinding.
     */
    private final ServiceConnection sessionConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sessionTerminationService = ((SessionTerminationTimerService.SessionTerminationTimerBinder) service).getService();
            sessionTerminationService.setCallbacks(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sessionTerminationService = null;
        }
    };

    /**
     * Mails the finished download when OnFileDownload asked for it; other downloads are left to
     * the system notification.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId || !downloadSendViaMail)
                return;
            // The flag is cleared before mailing, so the same download is mailed only once.
            downloadSendViaMail = false;
            Uri uri = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
            navigator.sendEmailWithAttachment(null, null, null, downloadMailSubject, null, uri);
        }
    };

    public MainActivity() {
        super();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so app is not set yet and the settings are read through the
        // base context. Wrapping it here makes every resource use the app language from the start.
        HalApplication application = (HalApplication) base.getApplicationContext();
        super.attachBaseContext(HalContextWrapper.wrapWithLocale(base, application.getSettings().getLanguages().getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (HalApplication) getApplication();
        // FLAG_SECURE blocks screenshots and the recent-apps preview. It is set before any content
        // is shown.
        if (app.getSettings().getBooleanProperty(AppSettings.PropertiesKeys.PREVENT_SCREENSHOTS_AND_BACKGROUND_VIEW, false))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout may already contain the toolbar. If not, one is inflated and inserted at
        // index 0, which is the top of the content screen.
        View toolbar = findViewById(com.dratarel.mobile.hybrid.gibars22.R.id.toolbar);
        if (toolbar != null) {
            toolbarBinding = ToolbarBinding.bind(toolbar);
        } else {
            toolbarBinding = ToolbarBinding.inflate(getLayoutInflater(), binding.contentScreen, false);
            binding.contentScreen.addView(toolbarBinding.getRoot(), 0);
        }
        setSupportActionBar(toolbarBinding.toolbar);
        // The title is shown in the toolbar's own text view (see onTitleChanged).
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBinding.backIconContainer.setOnClickListener(v -> onBackPressed());
        toolbarBinding.logoImage.setOnClickListener(v -> {
            // The logo opens the drawer only in the Menu state.
            if (actionBarState == ActionBarState.Menu)
                binding.drawerLayout.openDrawer(Gravity.START);
        });

        errorHandler = new AppErrorHandler(this);
        menuProvider = new AppMenuProvider(app).loadAll();
        nativeJsApi = new NativeJavaScriptAPI(this);

        // initAuthToken must come first, because the next line uses the token it creates.
        app.initAuthToken(this);
        app.getAuthToken().initSignRequestStatusHandler(this);
        app.initQrMobileInterface(this);
        app.initDjpSession(this);
        HalFirebaseMessagingService.createNotificationChannel(this);

        navigator = new AppNavigator(this);
        // The web fragment exists before any screen is opened below.
        navigator.initWebFragment();
        bindSessionService();
        // The receiver is exported because the completion broadcast is sent by the download
        // manager, not by this app.
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);

        // The push is queued before home opens, so the prelogin screen finds it in
        // pendingNotifications.
        queuePushNotification(getIntent());
        // On recreation the fragment manager restores the screens, so home is opened only on a
        // fresh start.
        if (savedInstanceState == null) {
            if (app.getSettings().getFirstRun().isFirstRun()) {
                navigator.openScreen(FirstLanguageSelectFragment.class);
            } else {
                navigator.openHome();
            }
        }
        // This runs after home is opened, so a PSD2 link's screen opens on top of it.
        readAppLink(getIntent());
        // The device time goes to the server before login (the pre-login "Log in" waits for its answer).
        ServerTimeChecker.checkServerTime(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent must return the new intent from now on.
        setIntent(intent);
        queuePushNotification(intent);
        readAppLink(intent);
        // While logged in, one queued push is handled at once. Otherwise it waits for the prelogin
        // screen.
        if (!pendingNotifications.isEmpty() && app.isSessionActive())
            handlePushNotification(pendingNotifications.remove(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after the background timeout ends the session.
        if (inBackground && app.isSessionActive() && app.isAutoLogoutEnabled() && app.isSessionExpired()) {
            sessionExpiredBanner = true;
            clearSession(true);
        }
        inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume ends the session only after this pause has set inBackground.
        inBackground = true;
        app.markActivity();
    }

    @Override
    protected void onDestroy() {
        // This matches the registerReceiver call in onCreate.
        unregisterReceiver(downloadReceiver);
        if (sessionTerminationService != null) {
            // The callbacks are cleared before unbinding, so the service never calls into a
            // destroyed activity.
            sessionTerminationService.setCallbacks(null);
            unbindService(sessionConnection);
        }
        // Modals still open would leak their windows when the activity is destroyed.
        dismissModals();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is taken in this order: the open drawer, then an open journey step, then the
        // navigator. Only if none of them takes it does the system default run.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else if (navigator.getCurrentFragment() instanceof DjpFragment && app.getDigitalJourney() != null
                && app.getDigitalJourney().showBackNavigationDialog() && getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            // an open journey step takes back itself (its leave dialog, or closing the PIN page)
            getOnBackPressedDispatcher().onBackPressed();
        } else if (!navigator.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarBinding != null)
            toolbarBinding.title.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returned a content URI is read.
        if (resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        // The request code picks the column. Only the first row is read, and the page receives it
        // tagged "phone" or "email".
        if (requestCode == OnOpenContactPicker.phoneRequestCode || requestCode == OnOpenContactPicker.emailRequestCode) {
            boolean phone = requestCode == OnOpenContactPicker.phoneRequestCode;
            String column = phone ? ContactsContract.CommonDataKinds.Phone.NUMBER : ContactsContract.CommonDataKinds.Email.ADDRESS;
            try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{column}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst())
                    new DoSetContactData(this).execute(DoSetContactData.toContactDataJson(cursor.getString(0), phone ? "phone" : "email"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WEB_EVENT_PERMISSION_REQUEST && pendingWebEvent != null) {
            AbstractOnWebEvent event = pendingWebEvent;
            // The event is cleared before dispatch, so it can register itself again if it asks
            // once more.
            pendingWebEvent = null;
            event.onPermissionResult(requestCode, permissions, grantResults);
        } else if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // The map opens either way; a denial is remembered so it is not asked again.
            locationPermissionDenied = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
            // The menu item whose opening waited for the answer now opens.
            if (pendingMenuItem != null)
                navigator.openMenuItem(pendingMenuItem);
            pendingMenuItem = null;
        }
    }

    // ---- app services --------------------------------------------------------------------

    public HalApplication getApp() {
        return app;
    }

    public AppNavigator getNavigator() {
        return navigator;
    }

    public AppErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public AppMenuProvider getMenuProvider() {
        return menuProvider;
    }

    public NativeJavaScriptAPI getNativeJsApi() {
        return nativeJsApi;
    }

    public Class<? extends AbstractBaseFragment> getProvisioningFragmentClass() {
        return OathProvisionStartFragment.class;
    }

    public HalWebView getPrimaryWebView() {
        return primaryWebView;
    }

    public void setPrimaryWebView(HalWebView webView) {
        this.primaryWebView = webView;
    }

    /** The PSD2 web view, which runs the OTP answers (DoSendOtp) beside the main page. */
    public HalWebView getSecondaryWebView() {
        return secondaryWebView;
    }

    /**
     * This returns the same view as getSecondaryWebView, and setWebView sets it.
     */
    public HalWebView getWebView() {
        return secondaryWebView;
    }

    public void setWebView(HalWebView webView) {
        this.secondaryWebView = webView;
    }

    public void setPendingWebEvent(AbstractOnWebEvent event) {
        this.pendingWebEvent = event;
    }

    public Redirect getRedirect() {
        return redirect;
    }

    // ---- page state ------------------------------------------------------------------------

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void onPageSelected(String pageName) {
        setCurrentPage(pageName);
        refreshMenu();
    }

    public int getPaymentStep() {
        return paymentStep == null ? 0 : paymentStep;
    }

    public void setPaymentStep(Integer paymentStep) {
        this.paymentStep = paymentStep;
    }

    public void onBackStackChanged(int step) {
        setPaymentStep(step);
    }

    /** A payment page past its first step holds data that leaving it would lose. */
    public boolean shouldWarnBeforePayment(boolean includeFirstStep) {
        // For example, step 1 warns only with includeFirstStep (1 > 0), while step 2 always warns
        // (2 > 1). A null step counts as 0.
        return currentPage != null && currentPage.startsWith("payment") && getPaymentStep() > (includeFirstStep ? 0 : 1);
    }

    public Integer getWebBackStackSize() {
        return webBackStackSize;
    }

    public void setWebBackStackSize(Integer webBackStackSize) {
        this.webBackStackSize = webBackStackSize;
    }

    public Integer getUnusedCounter() {
        return unusedCounter++;
    }

    public boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    public void setBackButtonEnabled(Boolean enabled) {
        // Null means enabled.
        this.backButtonEnabled = enabled == null || enabled;
    }

    public boolean isWebNavigationBlocked() {
        return webNavigationBlocked;
    }

    public void setWebNavigationBlocked(boolean blocked) {
        this.webNavigationBlocked = blocked;
    }

    public boolean isPopupOpen() {
        return popupOpen;
    }

    public void setPopupOpen(Boolean popupOpen) {
        // Null means closed.
        this.popupOpen = popupOpen != null && popupOpen;
    }

    public boolean isServerTimeOk() {
        return serverTimeOk;
    }

    public void setServerTimeOk(boolean serverTimeOk) {
        this.serverTimeOk = serverTimeOk;
    }

    public boolean arePromptsEnabled() {
        return promptsEnabled;
    }

    public void setPromptsEnabled(boolean promptsEnabled) {
        this.promptsEnabled = promptsEnabled;
    }

    public void setLoginRedirectPending(boolean pending) {
        this.loginRedirectPending = pending;
    }

    public boolean isPsd2LinkOpened() {
        return psd2LinkOpened;
    }

    public boolean isIpsLinkOpened() {
        return ipsLinkOpened;
    }

    public void onPageLoaded(String authId) {
        // Any loaded page marks the server time as accepted.
        setServerTimeOk(true);
        // A push redirect that waited for the login opens once. It is then reset, so later page
        // loads do not open it again.
        if (loginRedirectPending && redirect.isPending()) {
            loginRedirectPending = false;
            navigator.openPage(redirect.url, AppNavigator.OpenAction.WebPageAjax);
            redirect.reset();
        }
    }

    public void onPermissionsChanged() {
        refreshMenu();
    }

    public void onEnvironmentChanged() {
        app.initBaseUrlHolder();
        // The session is cleared without opening home.
        clearSession(false);
    }

    public void onActivityShown() {
        setActionBarState(actionBarState);
    }

    // ---- toolbar and menus -----------------------------------------------------------------

    public void setActionBarState(ActionBarState state) {
        this.actionBarState = state;
        toolbarBinding.getRoot().setVisibility(state == ActionBarState.Gone ? View.GONE : View.VISIBLE);
        toolbarBinding.backIconContainer.setVisibility(state == ActionBarState.Back ? View.VISIBLE : View.GONE);
        // The drawer can be opened only in the Menu and ClientSelector states. In every other
        // state it is locked closed.
        binding.drawerLayout.setDrawerLockMode(state == ActionBarState.Menu || state == ActionBarState.ClientSelector
                ? androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED : androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer adapter takes actionBarState, so it is rebuilt for the new state.
        refreshNavigationMenu();
    }

    public void updateActionBar() {
        setActionBarState(actionBarState);
    }

    public void setToolbarVisibility(int visibility) {
        toolbarBinding.getRoot().setVisibility(visibility);
    }

    public void setToolbarLogo(Drawable logo) {
        toolbarBinding.logoImage.setImageDrawable(logo);
    }

    public void setToolbarLogoVisibility(int visibility) {
        toolbarBinding.logoImage.setVisibility(visibility);
    }

    public void setMenuVisible(boolean visible) {
        setActionBarState(visible ? ActionBarState.Menu : ActionBarState.Blank);
    }

    /** The page's action bar items (onLoadActionBar: a JsonData list, one item per entry). */
    public void setActionBarItemsFromJson(String json) {
        actionBarItems = new ArrayList<>();
        // Null JSON leaves no items. invalidateOptionsMenu rebuilds the menu through
        // onCreateOptionsMenu.
        if (json != null)
            for (DataItem item : JsonData.fromJson(json).getData())
                actionBarItems.add(new ActionBarItem(app, item));
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < actionBarItems.size(); i++) {
            ActionBarItem item = actionBarItems.get(i);
            // Menu ids are 1-based and stored on the item, so onOptionsItemSelected can find the
            // item again by id.
            item.setItemId(i + 1);
            MenuItem menuItem = menu.add(Menu.NONE, i + 1, i, item.getText());
            if (!TextUtils.isEmpty(item.getIcon()))
                menuItem.setIcon(app.getDrawableResId(item.getIcon()));
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** An item with a callback clicks that element of the page; one with a url opens that page. */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        for (ActionBarItem item : actionBarItems) {
            if (item.getItemId() != menuItem.getItemId())
                continue;
            // A callback takes precedence over a url. An item with neither is still consumed.
            if (!TextUtils.isEmpty(item.getCallback()))
                new DoClickMe(this).execute(item.getCallback());
            else if (!TextUtils.isEmpty(item.getUrl()))
                navigator.openPage(item.getUrl(), AppNavigator.OpenAction.WebPageAjax);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void clearPreviousActionBarItems() {
        actionBarItems = new ArrayList<>();
        savedActionBarItems = null;
        invalidateOptionsMenu();
    }

    /** A web popup covers the page: its items replace the page's until restoreActionBarItems. */
    public void saveActionBarItems() {
        // The list is copied, so items set while the popup is open do not change the saved ones.
        savedActionBarItems = new ArrayList<>(actionBarItems);
    }

    public void restoreActionBarItems() {
        // The saved items are restored only once. After that, calling this again does nothing.
        if (savedActionBarItems != null) {
            actionBarItems = savedActionBarItems;
            savedActionBarItems = null;
            invalidateOptionsMenu();
        }
    }

    public void updateMenuItems(String json) {
        menuProvider.setItems(app.isSessionActive() ? AppMenuProvider.MenuType.PostLogin : AppMenuProvider.MenuType.PreLogin, json);
        refreshNavigationMenu();
        if (app.isSessionActive())   // the signed-in menu's badges: the server's counts, then the menu again
            new MenuBadgeCount(this).execute();
    }

    public void refreshMenu() {
        menuProvider.loadAll();
        refreshNavigationMenu();
    }

    public void refreshNavigationMenu() {
        AppMenuProvider.MenuType type = app.isSessionActive() ? AppMenuProvider.MenuType.PostLogin : AppMenuProvider.MenuType.PreLogin;
        // The adapter is rebuilt each time, so the session state, the client info and the action
        // bar state are always current.
        NavigationMenuAdapter adapter = new NavigationMenuAdapter(this, this, menuProvider.getItems(type), actionBarState, app.getClientInfo(), false);
        binding.leftDrawer.setAdapter(adapter);
        binding.leftDrawer.setOnItemClickListener((parent, view, position, id) -> {
            binding.drawerLayout.closeDrawer(Gravity.START);
            navigator.openMenuItem(adapter.getMenuItem(position));
        });
    }

    public void onClientSelectorClicked(View view) {
        binding.drawerLayout.closeDrawer(Gravity.START);
        // The "?clientId=%s" part is removed, so the page opens without a preselected client.
        navigator.openPage(HalApplication.changeClientIdPath.replace("?clientId=%s", ""), AppNavigator.OpenAction.WebPageAjax);
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    public int getFabButtonColor() {
        return ContextCompat.getColor(this, R.color.colorAccent);
    }

    public int getKeyboardBackgroundColor() {
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarColorDefault() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // ---- progress and messages -------------------------------------------------------------

    public void showProgress() {
        // No dialog is shown while progress is suppressed or the activity is finishing.
        if (progressSuppressed || isFinishing())
            return;
        if (progressDialog == null) {
            // The dialog is created once and reused. It cannot be cancelled by the user.
            progressDialog = new AlertDialog.Builder(this).setView(new android.widget.ProgressBar(this)).setCancelable(false).create();
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /** With force, also the progress of a suppressed (silent) load is taken down. */
    public void hideProgress(boolean force) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (force)
            progressSuppressed = false;
    }

    public void showProgressBar() {
        showProgress();
    }

    public void setProgressBarVisible(boolean visible) {
        if (visible) showProgress(); else hideProgress(false);
    }

    public void showSnackbar(String message) {
        Snackbar.make(binding.contentFrameWrapper, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(int msgRes) {
        Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ---- dialogs ---------------------------------------------------------------------------

    /**
     * Every modal goes through here: the wrapper decides the look (type, inputs) and its
     * listeners; plain listeners, when given, are bridged to the wrapper's buttons.
     */
    public void showDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                           String negativeText, DialogInterface.OnClickListener negative, DialogElementsWrapper wrapper) {
        // On a finishing activity the dialog is dropped.
        if (isFinishing())
            return;
        if (wrapper == null)
            wrapper = new DialogElementsWrapper(DialogType.Info);
        // The CheckAccount type has its own dialog, and app id GIBARS22 has its own look.
        // Everything else uses the standard CustomDialog.
        CustomDialog dialog = DialogType.CheckAccount.equals(wrapper.type)
                ? CheckAccountDialog.createCheckAccountDialog(this, this)
                : "GIBARS22".equalsIgnoreCase(app.getAppId()) ? CustomDialogGIBARS22.createGibars22Dialog(this, this) : CustomDialog.create(this, this);
        final DialogElementsWrapper elements = wrapper;
        // Two buttons appear when there is a negative listener or a two-button listener. The plain
        // listener runs before the wrapper's listener.
        if (negative != null || elements.twoButtonListener != null) {
            dialog.setTwoButtonClickListener(new TwoButtonClickListener() {
                @Override
                public void onPositiveClick() {
                    if (positive != null) positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    if (elements.twoButtonListener != null) elements.twoButtonListener.onPositiveClick();
                }

                @Override
                public void onNegativeClick() {
                    if (negative != null) negative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    if (elements.twoButtonListener != null) elements.twoButtonListener.onNegativeClick();
                }
            });
        } else if (positive != null || elements.oneButtonListener != null) {
            dialog.setOneButtonClickListener(new OneButtonClickListener() {
                @Override
                public void onClick() {
                    if (positive != null) positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    if (elements.oneButtonListener != null) elements.oneButtonListener.onClick();
                }
            });
        }
        dialog.setElements(elements);
        dialog.setType(elements.type);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButtonText(positiveText);
        dialog.setNegativeButtonText(negativeText);
        // The dismiss listener is set before the dialog is added and shown, so openModals never
        // keeps a closed dialog.
        dialog.setOnDismissListener(d -> openModals.remove(d));
        openModals.add(dialog);
        dialog.show();
    }

    public void showDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener, DialogElementsWrapper wrapper) {
        showDialog(getString(titleRes), getString(msgRes), null, listener, null, null, wrapper);
    }

    public void showDialogWithListener(int titleRes, int msgRes, DialogInterface.OnClickListener listener) {
        showDialog(titleRes, msgRes, listener, new DialogElementsWrapper(DialogType.Success));
    }

    public void showTwoButtonDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                                    String negativeText, DialogInterface.OnClickListener negative, DialogElementsWrapper wrapper) {
        showDialog(title, message, positiveText, positive, negativeText, negative, wrapper);
    }

    public void showConfirmDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                                  String negativeText, DialogInterface.OnClickListener negative, DialogElementsWrapper wrapper) {
        showDialog(title, message, positiveText, positive, negativeText, negative,
                wrapper != null ? wrapper : new DialogElementsWrapper(DialogType.Warning, new TwoButtonClickListener() {
                    @Override public void onPositiveClick() {}
                    @Override public void onNegativeClick() {}
                }));
    }

    public void showAlertDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                                String negativeText, DialogInterface.OnClickListener negative, DialogElementsWrapper wrapper) {
        showDialog(title, message, positiveText, positive, negativeText, negative, wrapper);
    }

    public void showNativeDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                                 String negativeText, DialogInterface.OnClickListener negative, DialogElementsWrapper wrapper) {
        showDialog(title, message, positiveText, positive, negativeText, negative,
                wrapper != null ? wrapper : new DialogElementsWrapper(DialogType.Native));
    }

    public void showModal(String title, String message, DialogInterface.OnClickListener listener, DialogElementsWrapper wrapper) {
        showDialog(title, message, null, listener, null, null, wrapper);
    }

    public void showModalMessage(String title, String message) {
        showModal(title, message, null, new DialogElementsWrapper(DialogType.Info));
    }

    public void showWrappedDialog(int titleRes, int msgRes, DialogElementsWrapper wrapper) {
        showDialog(getString(titleRes), getString(msgRes), null, null, null, null, wrapper);
    }

    public void showWrappedMessage(String title, String message, DialogElementsWrapper wrapper) {
        showDialog(title, message, null, null, null, null, wrapper);
    }

    public void showErrorDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener, DialogElementsWrapper wrapper) {
        showDialog(titleRes, msgRes, listener, wrapper != null ? wrapper : new DialogElementsWrapper(DialogType.Error));
    }

    public void showMessageDialog(int titleRes, int msgRes) {
        showWrappedDialog(titleRes, msgRes, new DialogElementsWrapper(DialogType.Info));
    }

    public void showMessageDialog(String title, String message, DialogElementsWrapper wrapper) {
        showWrappedMessage(title, message, wrapper);
    }

    public void showMessage(int msgRes) {
        showWrappedMessage(null, getString(msgRes), new DialogElementsWrapper(DialogType.Info));
    }

    public void showMessage(int titleRes, int msgRes) {
        showMessageDialog(titleRes, msgRes);
    }

    public void showErrorMessage(int msgRes) {
        showWrappedMessage(null, getString(msgRes), new DialogElementsWrapper(DialogType.Error));
    }

    public void showInfoMessage(int msgRes) {
        showWrappedMessage(null, getString(msgRes), new DialogElementsWrapper(DialogType.Info));
    }

    public void showSessionExpiredMessage(int msgRes) {
        showSnackbar(getString(msgRes));
    }

    public void showSessionExpired() {
        showSessionExpiredMessage(R.string.common_label_error_server_session_expired_automatically);
    }

    /**
     * A modal defined by the page: each button answers the page through DoModalResponse with its
     * callback argument and the values of the input fields.
     */
    @SuppressWarnings("unchecked")
    public void showServerModal(List buttons, List inputFields, String title, String message, DialogType type) {
        DialogElementsWrapper wrapper;
        final List<LinkedTreeMap> inputs = inputFields;
        // A null list gives a single button that answers nothing.
        final List<LinkedTreeMap> buttonList = buttons == null ? new ArrayList<>() : buttons;
        // With more than two buttons, only the first two are used.
        if (buttonList.size() > 1) {
            wrapper = new DialogElementsWrapper(type, new TwoButtonClickListener() {
                @Override public void onPositiveClick() { answerModal(buttonList.get(0), inputs); }
                @Override public void onNegativeClick() { answerModal(buttonList.get(1), inputs); }
            });
        } else {
            wrapper = new DialogElementsWrapper(type, () -> {
                if (!buttonList.isEmpty()) answerModal(buttonList.get(0), inputs);
            });
        }
        wrapper.setElements(inputs);
        // For example, with buttons A and B, A is the positive text and answers buttons[0], and B
        // is the negative text and answers buttons[1]. With only A, A is passed as the negative
        // text.
        String first = buttonList.isEmpty() ? null : (String) buttonList.get(0).get("text");
        String second = buttonList.size() > 1 ? (String) buttonList.get(1).get("text") : null;
        // CustomDialog's single button (and the left one of two) shows the negative text
        showDialog(title, message, second == null ? null : first, null, second == null ? first : second, null, wrapper);
    }

    private void answerModal(LinkedTreeMap button, List<LinkedTreeMap> inputs) {
        // A missing callbackArg is sent as "".
        Object callback = button.get("callbackArg");
        new DoModalResponse(this).execute(DoModalResponse.buildModalResponse(callback == null ? "" : callback.toString(), inputs,
                (String) button.get("antiForgeryToken")));
    }

    public void showComposeModal(MainActivity activity, DialogElementsWrapper wrapper, String title, boolean cancelable, String openText,
                                 String cancelText, Function0<Unit> onDismiss, Function2<? super Composer, ? super Integer, Unit> content) {
        androidx.compose.ui.platform.ComposeView view = new androidx.compose.ui.platform.ComposeView(this);
        view.setContent((Function2<Composer, Integer, Unit>) content);
        // Both buttons only dismiss the dialog. The dismiss listener removes it from openModals
        // before onDismiss runs.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view).setCancelable(cancelable)
                .setPositiveButton(openText, null)
                .setNegativeButton(cancelText, null)
                .setOnDismissListener(d -> { openModals.remove(d); if (onDismiss != null) onDismiss.invoke(); })
                .create();
        openModals.add(dialog);
        dialog.show();
    }

    public boolean isModalOpen() {
        return !openModals.isEmpty();
    }

    public void dismissModals() {
        // The loop runs over a copy because each dismiss listener removes its dialog from
        // openModals.
        for (DialogInterface dialog : new ArrayList<>(openModals))
            dialog.dismiss();
        openModals.clear();
    }

    /** The "MMMM YYYY" fields get the month-year picker, other dates the system one. */
    public void showDatePicker(Date date, Long maxMillis, Long minMillis, DatePickerDialog.OnDateSetListener listener,
                               boolean monthYearOnly, String label) {
        Calendar selected = Calendar.getInstance();
        if (date != null)
            selected.setTime(date);
        // A null limit becomes 0, which the system picker treats as no limit. The month-year
        // picker receives the 0 as it is.
        long max = maxMillis == null ? 0 : maxMillis;
        long min = minMillis == null ? 0 : minMillis;
        if (monthYearOnly) {
            new MonthYearPickerDialog(label == null ? "" : label, min, max, selected, listener).show(getSupportFragmentManager(), "MonthYearPicker");
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(this, listener, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (max != 0) dialog.getDatePicker().setMaxDate(max);
        if (min != 0) dialog.getDatePicker().setMinDate(min);
        if (label != null) dialog.setTitle(label);
        dialog.show();
    }

    // ---- session ---------------------------------------------------------------------------

    private void bindSessionService() {
        Intent intent = new Intent(this, SessionTerminationTimerService.class);
        intent.putExtra(SessionTerminationTimerService.EXTRA_DURATION, sessionTimerMillis());
        // The service is both started and bound. Starting keeps the timer running outside the
        // binding, and binding gives the binder that the callbacks go through.
        startService(intent);
        bindService(intent, sessionConnection, BIND_AUTO_CREATE);
    }

    /** The service's countdown (ms) ends when the warning must show: the session's seconds less the dialog's and the buffer's. */
    private int sessionTimerMillis() {
        AppSettings settings = app.getSettings();
        // For example, a total of 900, a dialog time of 60 and a buffer of 0 give 840000 ms. The
        // warning dialog then counts down the last 60 s.
        return 1000 * (settings.getIntProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_TOTAL_TIME, 0)
                - settings.getIntProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_DIALOG_TIME, 60)
                - settings.getIntProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_DIALOG_BUFFER_TIME, 0));
    }

    private boolean isSessionTerminationEnabled() {
        return app.getSettings().getBooleanProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_ENABLED, false);
    }

    public void onSessionStart() {
        resetSessionTimer();
        // a token login keeps its credential until the IPQR SDK has loaded the accounts and its JWT with it
        app.getQrMobileInterface().initializeIfAllowed();
    }

    /** Restarts the countdown (with the duration from the properties) while logged in. */
    public void resetSessionTimer() {
        // The timer runs only while termination is enabled and a session is active.
        if (!isSessionTerminationEnabled() || !app.isSessionActive())
            return;
        Intent intent = new Intent(this, SessionTerminationTimerService.class);
        // The duration is read again each time, so changed properties take effect.
        intent.putExtra(SessionTerminationTimerService.EXTRA_DURATION, sessionTimerMillis());
        startService(intent);
        // If the service is not bound yet, only the start intent carries the new duration.
        if (sessionTerminationService != null)
            sessionTerminationService.resetTimer();
    }

    public void stopSessionTimer() {
        if (sessionTerminationService != null)
            sessionTerminationService.stopTimer();
        if (sessionDialog != null)
            sessionDialog.dismiss();
    }

    @Override
    public void onSessionExpired(boolean isExpired) {
        // The service may call from another thread, so the work moves to the UI thread. isExpired
        // false means the warning time has come.
        runOnUiThread(() -> {
            if (isExpired) {
                stopSessionTimer();
                sessionExpiredBanner = app.getSettings().getBooleanProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_SHOW_BANNER, false);
                logout();
            } else {
                showSessionModal(false);
            }
        });
    }

    /**
     * The warning before the automatic logout: it counts down the dialog time and then ends the
     * session, unless the user extends it.
     */
    public void showSessionModal(boolean test) {
        // Only one warning dialog is shown at a time.
        if (isFinishing() || (sessionDialog != null && sessionDialog.isShowing()))
            return;
        long dialogMillis = app.getSettings().getIntProperty(AppSettings.PropertiesKeys.SESSION_TERMINATION_DIALOG_TIME, 60) * 1000L;
        com.dratarel.mobile.hybrid.gibars22.databinding.DialogSessionTerminationTimerBinding dialogBinding =
                com.dratarel.mobile.hybrid.gibars22.databinding.DialogSessionTerminationTimerBinding.inflate(getLayoutInflater());
        CountDownTimer timer = new CountDownTimer(dialogMillis, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // The seconds are rounded up, so 59001 ms shows 60 and 1 ms shows 1. The display
                // never reads 0 before onFinish.
                dialogBinding.progressSeconds.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override public void onFinish() {
                if (sessionDialog != null) sessionDialog.dismiss();
                // In test mode the dialog closes but the session is kept.
                if (!test) onSessionExpired(true);
            }
        };
        sessionDialog = new AutomaticSessionTerminationDialog(this, timer);
        dialogBinding.dialogSessionTerminationContinue.setOnClickListener(v -> performExtendSession(true));
        dialogBinding.dialogSessionTerminationLogout.setOnClickListener(v -> performExtendSession(false));
        sessionDialog.setContentView(dialogBinding.getRoot());
        // Dismissing the dialog in any way cancels the timer, so a closed dialog never logs the
        // user out.
        sessionDialog.setOnDismissListener(d -> timer.cancel());
        sessionDialog.show();
        timer.start();
    }

    public void performExtendSession(boolean extend) {
        if (sessionDialog != null)
            sessionDialog.dismiss();
        if (extend) {
            // The page extends the server session, and the local countdown restarts from the full
            // duration.
            navigator.openPage(HalApplication.extendSessionPath, AppNavigator.OpenAction.WebPageAjax);
            resetSessionTimer();
        } else {
            logout();
        }
    }

    public void onSessionTimedOut(String json) {
        sessionExpiredBanner = true;
        clearSession(true);
    }

    /** Asks the page to log out; the page answers with onLogout, which ends the session here. */
    public void logout() {
        stopSessionTimer();
        if (app.isSessionActive()) {
            new DoLogout(this).execute("");
        } else {
            // Without an active session there is no page to answer, so the session is cleared
            // here.
            clearSession(true);
        }
    }

    public void clearSession(boolean goHome) {
        stopSessionTimer();
        dismissModals();
        // The session flag is cleared before refreshMenu, so the pre-login menu is loaded.
        app.setSessionActive(false);
        app.clearCookies();
        navigateTo = new NavigateTo();
        clearPreviousActionBarItems();
        refreshMenu();
        if (goHome)
            navigator.openHome();
    }

    public void resetSessionAndGoHome() {
        clearSession(true);
    }

    public void startLoginPage(boolean fromMenu) {
        navigator.openPage(HalApplication.loginPath, AppNavigator.OpenAction.WebLoadUrl);
    }

    // ---- device checks ---------------------------------------------------------------------

    public void checkRootStatus() {
        // Boolean.TRUE.equals treats a null answer as not rooted. A warning is shown only under
        // the WARN policy.
        if (app.getAuthToken() != null && Boolean.TRUE.equals(app.getAuthToken().isRooted(this))
                && "WARN".equalsIgnoreCase(app.getSettings().getProperty(AppSettings.PropertiesKeys.ROOTED_POLICY)))
            showErrorMessage(R.string.common_label_error_device_rooted);
    }

    /**
     * Without a screen lock the device is refused or warned about, as the locked policy says;
     * otherwise the action goes on.
     */
    public void checkLockPolicy(DialogInterface.OnClickListener onAllowed) {
        String policy = app.getSettings().getProperty(AppSettings.PropertiesKeys.LOCKED_POLICY);
        // A secure device, a missing policy or NONE all continue. WARN shows a warning whose
        // button continues, and any other policy refuses.
        if (Boolean.TRUE.equals(LockPolicyChecker.isDeviceSecure(this)) || policy == null || "NONE".equalsIgnoreCase(policy)) {
            onAllowed.onClick(null, DialogInterface.BUTTON_POSITIVE);
        } else if ("WARN".equalsIgnoreCase(policy)) {
            showDialog(R.string.common_label_warning, R.string.common_label_error_device_not_secure, onAllowed, new DialogElementsWrapper(DialogType.Warning));
        } else {
            showErrorMessage(R.string.common_label_error_device_not_secure);
        }
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void showTrusteerLog() {
        showWrappedMessage("Log", String.join("\n", AppLogger.getGeneralLog().getEntries()), new DialogElementsWrapper(DialogType.Info));
    }

    // ---- links, pushes and other flows -----------------------------------------------------

    public void openExternalUrl(String url) {
        navigator.openWeb(url);
    }

    public void runCallback(String jsCallback) {
        // Callbacks always run in the primary web view.
        primaryWebView.evaluateJavascript(jsCallback, null);
    }

    /** The PSD2 and IPS app links open this activity with their URL as data. */
    private void readAppLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null)
            return;
        String link = data.toString();
        // The PSD2 setting holds the server's host (as WebFragmentPSD2 reads it); its links open that page.
        String psd2Host = app.getSettings().getProperty(AppSettings.PropertiesKeys.PSD2_SERVER_URL);
        psd2LinkOpened = psd2Host != null && startsWith(link, "https://" + psd2Host + "/");
        if (psd2LinkOpened)
            navigator.openScreen(WebFragmentPSD2.class);
        // A missing or empty IPS URL never matches.
        ipsLinkOpened = startsWith(link, app.getSettings().getProperty(AppSettings.PropertiesKeys.IPS_SERVER_URL));
    }

    private static boolean startsWith(String link, String prefix) {
        return prefix != null && !prefix.isEmpty() && link.startsWith(prefix);
    }

    private void queuePushNotification(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // Only extras that carry an "action" key count as a push.
        if (extras != null && extras.containsKey("action"))
            pendingNotifications.add(extras);
    }

    /**
     * Turns a push payload into the page it points at (NotificationAction templates). Logged in,
     * the page opens now; otherwise it waits for the login as the pending redirect.
     */
    public void handlePushNotification(Bundle extras, boolean afterLogin) {
        NotificationAction action;
        try {
            // A missing or unknown action makes valueOf throw, so the push is logged and dropped.
            action = NotificationAction.valueOf(extras.getString("action"));
        } catch (Exception e) {
            AppLogger.logException(e);
            return;
        }
        String[] keys;
        switch (action) {
            case SIGN: keys = new String[]{"authzId"}; break;
            case SIGN_MULTIBANK: keys = new String[]{"clientId", "authzId"}; break;
            case ACCOUNT_INFLOW: case CARD_PAYMENT: keys = new String[]{"clientId", "contractId", "accountDocId", "transactionExtId"}; break;
            case MESSAGE_THREAD: keys = new String[]{"clientId", "threadId", "messageId"}; break;
            case OPEN_EINVOICE: case AUTHORIZE_CARD_PAYMENT: keys = new String[]{"clientId", "docId"}; break;
            case FLIK_PAYMENT_REQUEST: keys = new String[]{"docId", "paymentRequestId"}; break;
            // a journey's message: its instance opens when the client's home page loads (OnPageLoaded)
            case DJP_MESSAGE_TO_USER_CAMPAIGN: case DJP_MESSAGE_TO_USER_FLOWBOT:
                AppSettings.PropertiesKeys.afterLoginRedirect = new AfterLoginRedirect.DjpOpenJourney(extras.getString("instanceId"), extras.getString("clientId"));
                keys = new String[0]; break;
            default: keys = new String[0];
        }
        // The extras fill the template's placeholders in key order. A missing extra appears as
        // "null".
        Object[] args = new Object[keys.length];
        for (int i = 0; i < keys.length; i++)
            args[i] = extras.getString(keys[i]);
        redirect.url = String.format(action.getRedirectUrl(), args);
        // the templates are paths under the base URL, most without their leading slash (the navigator joins them as they are)
        if (!redirect.url.isEmpty() && !redirect.url.startsWith("/"))
            redirect.url = "/" + redirect.url;
        // While logged in the page opens now. Otherwise, after a login the flag makes onPageLoaded
        // open it.
        if (app.isSessionActive() && !redirect.url.isEmpty()) {
            navigator.openPage(redirect.url, AppNavigator.OpenAction.WebPageAjax);
            redirect.reset();
        } else if (afterLogin) {
            setLoginRedirectPending(true);
        }
    }

    public void processOpenPayQr(String authCode, boolean fromQrScanner) {
        OpenPayViewModel viewModel = new ViewModelProvider(this).get(OpenPayViewModel.class);
        // Old observers are removed first, so repeated calls do not stack them. loadFlikData and
        // setupUserPermissions do the same.
        viewModel.getPaymentInfoLiveData().removeObservers(this);
        viewModel.getPaymentInfoLiveData().observe(this, response -> {
            // LOADING is skipped. Progress is hidden only on the final response.
            if (response.getStatus() == ResponseStatus.LOADING)
                return;
            hideProgress(false);
            if (response.getData() != null) {
                // The listener shows the web page once it is loaded.
                primaryWebView.loadUrl(navigator.buildUrl(HalApplication.paymentSelectorPath), new OpenPayWebLoadListener(this, response.getData()));
            } else if (response.getError() != null) {
                errorHandler.handleError(response.getError());
            }
        });
        showProgress();
        viewModel.fetchPaymentInfo(authCode, fromQrScanner);
    }

    /** Opens a Flik web page (fully reloaded on refresh), or without one the Flik home screen. */
    public void openFlikPage(boolean refresh, String page) {
        if (page == null) {
            navigator.openScreen(FlikHomeFragment.class);
        } else {
            // refresh means a full page load instead of an AJAX page change.
            navigator.openPage(page, refresh ? AppNavigator.OpenAction.WebLoadUrl : AppNavigator.OpenAction.WebPageAjax);
        }
    }

    /**
     * Creates the payment for a received Flik request and opens its page (the document the server
     * made for it), as a push for that request does.
     */
    public void loadFlikData(String requestId) {
        FlikViewModel viewModel = new ViewModelProvider(this).get(FlikViewModel.class);
        viewModel.getPaymentDocIdLiveData().removeObservers(this);
        viewModel.getPaymentDocIdLiveData().observe(this, response -> {
            if (response.getStatus() == ResponseStatus.LOADING)
                return;
            hideProgress(false);
            if (response.getData() != null) {
                // The template is filled with the created payment's id and the request id, in that
                // order.
                navigator.openPage(String.format(NotificationAction.FLIK_PAYMENT_REQUEST.getRedirectUrl(), response.getData().getPaymentId(), requestId),
                        AppNavigator.OpenAction.WebPageAjax);
            } else if (response.getError() != null) {
                errorHandler.handleError(response.getError());
            }
        });
        showProgress();
        viewModel.createFlikPayment(app.getClientInfo().getClientId(), requestId);
    }

    /**
     * After sign-in: the user's licences and the contract number of the client with Flik go to UserState, where
     * the Flik permission checks read them (License.isTherePreparePermissionForDocumentType: the licences, and
     * getSessionToken() as its contractNumber).
     */
    public void setupUserPermissions() {
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getLicensesLiveData().removeObservers(this);
        homeViewModel.getLicensesLiveData().observe(this, response -> UserState.instance.setLicenses(response.getData()));
        homeViewModel.getAndSetupPermissions();
        FlikViewModel flikViewModel = new ViewModelProvider(this).get(FlikViewModel.class);
        flikViewModel.getClientInformationLiveData().removeObservers(this);
        flikViewModel.getClientInformationLiveData().observe(this, response ->
                UserState.instance.setSessionToken(response.getData() == null ? null : response.getData().getContractNumber()));
        flikViewModel.getClientFlikInformation(false, null);
    }

    public void loadFlikReceivedItems(String requestId) {
        navigator.launchScreen(FlikReceivedFragment.class, null, null);
    }

    /** The page a push notification points at, opened once the user has logged in. */
    public static class Redirect {
        String url;

        public boolean isPending() {
            // Null and "" both mean there is no redirect.
            return url != null && !url.isEmpty();
        }

        public void reset() {
            url = null;
        }
    }
}
