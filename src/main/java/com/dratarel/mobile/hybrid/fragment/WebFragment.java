/*
 * Hosts the activity's primary web view and the floating action menu shown over it. onCreateView
 * configures the web view in this order: settings, console logging, native alert dialogs, the file
 * chooser, the "WebAPI" JavaScript bridge and a download block. It then loads about:blank, clears
 * cookies and loads per-page action bar states from an asset. A file upload starts in
 * onShowFileChooser, which stores the page's callback, and ends in the registered result launcher
 * or in clearUploadCallback, which answers it. The floating menu is rebuilt from JSON, where every
 * entry after the first becomes a button that triggers a click by id in the main web view.
 * shouldOverrideView can replace the login and home pages with a provisioning or fingerprint setup
 * fragment.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.otp.FingerprintFeatureFragment;
import com.dratarel.mobile.hybrid.web.HalWebView;
import com.dratarel.mobile.hybrid.web.HalWebViewClient;
import com.dratarel.mobile.hybrid.web.api.DoClickMe;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class WebFragment extends AbstractBaseFragment {

    private static final String TAG = "WebFragment";

	/**
	 * The first URL loaded into the web view when the view is created.
	 */
	public static final String ABOUT_BLANK = "about:blank";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String OATH_OTP_LOGIN = "oath_otp_login";
    public static final String OATH_OTP_PIN = "oath_otp_pin";
    public static final String HOME = "home";
    public static final String PAYMENT_NEW = "payment_new";
    public static final String COMMUNICATION_CENTER_MESSAGES = "communicationcenter_messages";
    public static final String CLIENT_SELECTOR = "client_selector";
    /**
     * Assigned in onCreateView and also registered with the activity as its primary web view.
     */
    HalWebView webView;
    FloatingActionMenu floatingMenu;
    public String pageTitle;
    public String actionBarItemsJson;
    public MainActivity.ActionBarState actionBarState;
    public String pageName;
    /**
     * Maps a page name to its action bar state. It is filled from an asset in onCreateView and
     * read by useActionBarState.
     */
    HashMap<String, MainActivity.ActionBarState> viewActionBarStates = new HashMap<>();
    /**
     * Becomes true only when at least one button beyond the first JSON entry has been added.
     */
    boolean hasFloatingButtons;
    /**
     * Set by onShowFileChooser. Each exit of the result handler either passes it a result or
     * clears it, and clearing sends null, so the page's file input always gets an answer.
     */
    public ValueCallback<Uri[]> uploadCallback;
    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // When the session has expired, the page's request is answered with null and
                    // no file is handed over.
                    if (getHalApplication().isSessionExpired()) {
                        clearUploadCallback();
                        return;
                    }

                    Uri[] results = null;

                    if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        clearUploadCallback();
                        return;
                    } else if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            clearUploadCallback();
                            return;
                        }
                        // Only the single URI in the returned intent's data string is passed to
                        // the page.
                        results = new Uri[]{Uri.parse(data.getDataString())};

                        // On the ereturn_receipt page, the picked file is copied locally so its
                        // size can be checked before upload.
                        if ("ereturn_receipt".equals(activity.getCurrentPage()) && result.getData() != null) {
                            Uri uri = result.getData().getData();
                            try {
                                File selectedFile = HalApplication.getInstance().copyToFile(activity.getApplicationContext(), uri);
                                // Integer division drops the fraction. For example, 2,500,000
                                // bytes gives 2 and is accepted, while 3,145,728 bytes gives 3 and
                                // is rejected with an error naming the file.
                                long fileSizeInMB = selectedFile.length() / (1024 * 1024);
                                if (fileSizeInMB > 2) {
                                    activity.showWrappedMessage(getString(R.string.common_label_error), String.format(getString(R.string.einvoices_reject_error_file_to_big_message), HalApplication.getInstance().getDisplayName(getHalApplication().getApplicationContext(), uri)), new DialogElementsWrapper(DialogType.Error));
                                    clearUploadCallback();
                                    return;
                                }
                            } catch (IOException e) {
                                // If the copy fails, the error is logged and the picked URI is
                                // still passed to the page.
                                AppLogger.logException(e);
                            }
                        }
                    }

                    // Result codes other than OK and CANCELED reach this line with results still
                    // null.
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                }
            });

    @Override
    public boolean isNetworkRequired() {
        return true;
    }

    public boolean isFloatingMenuActive() {
        return this.hasFloatingButtons;
    }

    public void hideFloatingMenu() {
        this.floatingMenu.setVisibility(View.GONE);
    }


    /**
     * Rebuilds the menu from scratch each call: the flag is reset, old buttons are removed, and
     * visibility is decided at the end. A null JSON hides the menu. For example, three entries
     * give one menu icon and two buttons, and the menu is shown. A single entry sets only the
     * icon, so the menu is hidden.
     */
    public void loadFloatingButtonActions(String json) {
        AppLogger.logTaggedInfo(TAG, "loadFloatingButtonActions");
        this.hasFloatingButtons = false;
        this.floatingMenu.removeAllMenuButtons();
        floatingMenu.setMenuButtonColorNormal(activity.getFabButtonColor());

        if (json != null) {
            try {

                JsonData jsonData = JsonData.fromJson(json);

                for (int i = 0; i < jsonData.getData().size(); i++) {
                    DataItem data = jsonData.get(i);
                    if (i == 0) {
                        // the first entry only sets the menu icon
                        String icon = data.getString("icon");
                        // The icon name from the JSON is resolved to a drawable resource id by the
                        // application.
                        int resID = getHalApplication().getDrawableResId(icon);
                        floatingMenu.getMenuIconView().setImageResource(resID);
                        floatingMenu.setIconAnimated(false);


                    } else {
                        String icon = data.getString("icon");
                        String text = data.getString("text");
                        // Declared final so the click listener below can capture the id.
                        final String id = data.getString("id");
                        FloatingActionButton fab = new FloatingActionButton(activity);
                        fab.setButtonSize(FloatingActionButton.SIZE_MINI);


                        fab.setLabelText(text);
                        fab.setColorNormal(activity.getFabButtonColor());
                        fab.setColorPressedResId(R.color.colorFabButtonRipple);
                        fab.setEnabled(true);

                        // A button with no icon name falls back to the default arrow drawable.
                        if (TextUtils.isEmpty(icon)) {
                            fab.setImageResource(R.drawable.ic_floating_button_action_arrow);
                        } else {
                            fab.setImageResource(getHalApplication().getDrawableResId(icon));
                        }

                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The menu closes with animation before the click is passed to the
                                // main web view by the entry's id.
                                floatingMenu.close(true);
                                DoClickMe doClickMe = new DoClickMe(activity);
                                doClickMe.executeOnMainWebView(id, null);

                            }
                        });

                        floatingMenu.addMenuButton(fab);

                        TextView view = (TextView) fab.getTag(R.id.fab_label);
                        view.setClipToOutline(false);

                        floatingMenu.setClosedOnTouchOutside(true);
                        hasFloatingButtons = true;
                    }
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if (hasFloatingButtons) {
            floatingMenu.setVisibility(View.VISIBLE);
        } else {
            floatingMenu.setVisibility(View.GONE);
        }
    }

    public void showFloatingMenu() {
        // Acts only when the menu is GONE, so an INVISIBLE menu is left as it is.
        if (floatingMenu.getVisibility() == View.GONE) {
            floatingMenu.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        floatingMenu = view.findViewById(R.id.web_app_webview_fab_menu);

        final HalWebViewClient webViewClient = new HalWebViewClient(activity);

        webView = view.findViewById(R.id.web_app_webview);
        // The web view is registered with the activity before init is called on it.
        activity.setPrimaryWebView(webView);
        webView.init(activity);

        // DOM storage stays off unless this setting is true.
        boolean domStorageEnabled = activity.getApp().getSettings().getBooleanProperty("app.dom.storage.enabled", false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(domStorageEnabled);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowFileAccess(true);

        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);

        final Context context = activity;
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();

                AppLogger.logInfo("Javascript Console: " + message);
                // Every console message is logged, and ERROR-level messages are also reported as a
                // JavaScript error code.
                if (ConsoleMessage.MessageLevel.ERROR.equals(level)) {
                    // console.error logs are passed to the application error handler
                    activity.getErrorHandler().reportErrorCode(ErrorFragment.ERROR_JAVASCRIPT);
                }

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, final String message, final JsResult jsResult) {
                // The alert is shown as a native dialog that cannot be cancelled, so only OK
                // confirms jsResult. Returning true tells the WebView that the app has handled the
                // alert.
                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(Html.fromHtml("<font color='black'>Javascript dialog</font>"))
                        .setMessage(Html.fromHtml("<font color='black'>" + message + "</font>"))
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        jsResult.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create();
                dialog.show();

                // The buttons are colored after show() because the dialog's buttons are not
                // available before that.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getPrimaryColor());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getPrimaryColor());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress == 100) {
                    AppLogger.logInfo("Load complete!");
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The callback is kept until the result launcher or clearUploadCallback answers
                // it. Returning true tells the WebView that the app owns it.
                uploadCallback = filePathCallback;

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.setType("*/*");
                // If no app can handle GET_CONTENT for any MIME type, the request is answered with
                // null and an error dialog is shown instead.
                if (contentSelectionIntent.resolveActivity(activity.getPackageManager()) != null) {
                    fileChooserLauncher.launch(Intent.createChooser(contentSelectionIntent, ""));
                } else {
                    clearUploadCallback();
                    activity.showWrappedDialog(R.string.common_label_error, R.string.common_label_error_no_app, new DialogElementsWrapper(DialogType.Error));
                }

                return true;
            }
        };

        webView.setWebChromeClient(chromeClient);
        // The activity's native API is exposed to page scripts under the name "WebAPI".
        webView.addJavascriptInterface(activity.getNativeJsApi(), "WebAPI");
        webView.clearHistory();
        webView.clearFormData();
        // Passing true also clears the disk cache, not just the in-memory one.
        webView.clearCache(true);

        final String MOBAND_USER_AGENT = " MOBAND";
        // A fixed suffix is appended to the default user agent, so the server can tell requests
        // from this app apart.
        String userAgent = webView.getSettings().getUserAgentString() + MOBAND_USER_AGENT;
        webView.getSettings().setUserAgentString(userAgent);


        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Any download the page starts only shows this error; no file is fetched.
                activity.showWrappedMessage(getString(R.string.common_label_error), "Do not use url link directly to download file on native applications. Use 'native_file_download' macro for file download.", new DialogElementsWrapper(DialogType.Error));
            }
        });

        webView.loadUrl(ABOUT_BLANK);

        // Cookies are cleared after the blank page is loaded, so each new fragment view starts
        // without cookies.
        activity.getApp().clearCookies();

        loadViewActionBarStates(viewActionBarStates);
        AppLogger.logTaggedInfo(TAG, "WebFragment initialized");
        return view;
    }

    /**
     * Each JSON entry supplies a "view" page name and a "state" enum name. An unknown state name
     * skips only that entry. If reading or parsing the asset fails, the map keeps whatever it
     * already held.
     */
    private void loadViewActionBarStates(HashMap<String, MainActivity.ActionBarState> viewActionBarStates) {

        AppLogger.logTaggedInfo(TAG, "loadWebViewActionBarStates");
        try {
            String json = AppSettings.AssetsFiles.SETTINGS_WEBVIEW_ACTION_BAR_STATE_FILE;
            StringBuffer buffer = activity.getApp().readAssetText(json);
            Gson gson = new Gson();
            JsonData jsonData = gson.fromJson(buffer.toString(), JsonData.class);

            for (DataItem data : jsonData.getData()) {
                String viewName = data.getString("view");
                String barState = data.getString("state");
                try {
                    viewActionBarStates.put(viewName, MainActivity.ActionBarState.valueOf(barState));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Sending null tells the page that the file selection was cancelled. The field is then cleared
     * so the callback is not used twice.
     */
    private void clearUploadCallback() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = null;
    }

    @Override
    public String pageName() {
        // The page name comes from the activity's current page, not from the pageName field.
        return activity.getCurrentPage();
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(final MainActivity activity, String page) {
        AppLogger.logTaggedInfo(TAG, "shouldOverrideView?");

        final boolean isOtherBanksPage = HalApplication.otherBanksPath.equalsIgnoreCase(page);
        final boolean isOnePrelogin = HalApplication.forexPreloginPath.equalsIgnoreCase(page);

        if (isOtherBanksPage || isOnePrelogin) {
            return null;
        }

        if (shouldRedirectToProvisioning(activity, page)) {
            // loginInProgress is reset before either replacement fragment is returned.
            activity.loginInProgress = false;
            return activity.getProvisioningFragmentClass();
        } else if (FingerprintFeatureFragment.isFingerprintFeatureEnabled(getContext(), getHalApplication()) && !getHalApplication().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)) {
            AppLogger.logTaggedInfo(TAG, "fingerprint login");
            String fingerprintSetting = getHalApplication().getPreferences().getString(AppSettings.PreferencesKeys.FINGERPRINT, "");
            if (fingerprintSetting.isEmpty()) {
                activity.loginInProgress = false;
                AppLogger.logTaggedInfo(TAG, "fingerprintSetting is empty");
                return FingerprintFeatureFragment.class;
            }
        }

        return null;
    }

    @Override
    public MainActivity.ActionBarState useActionBarState(String page) {
        // A page with no entry in the asset map gets Back. The result is also stored in
        // actionBarState.
        MainActivity.ActionBarState state = viewActionBarStates.get(page);
        // its back by default
        if (state == null) {
            state = MainActivity.ActionBarState.Back;
        }
        actionBarState = state;
        return actionBarState;
    }

    /**
     * Redirects only the login and home pages, and only while the auth token is missing or not
     * provisioned. When Dratarel One is enabled it never redirects.
     */
    private boolean shouldRedirectToProvisioning(final MainActivity activity, String page) {
        if (getHalApplication().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)) {
            return false;
        }

        // A missing auth token counts the same as unfinished provisioning.
        boolean provisioningCompleted =
                activity.getApp().getAuthToken() != null &&
                        activity.getApp().getAuthToken().isProvisioningCompleted();

        // For example, with no auth token, the login path returns true, while any other page
        // returns false.
        if (!provisioningCompleted &&
                (HalApplication.loginPath.equalsIgnoreCase(page) || HalApplication.homePath.equalsIgnoreCase(page))) {
            AppLogger.logTaggedInfo(TAG, "redirectToProvisioning");
            return true;
        } else {
            AppLogger.logTaggedInfo(TAG, "don't redirectToProvisioning");
            return false;
        }
    }

}
