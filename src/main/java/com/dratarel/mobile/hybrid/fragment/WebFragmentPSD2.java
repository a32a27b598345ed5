/*
 * Shows a PSD2 web page inside a HalWebView, but only once the app's auth token is valid and
 * provisioning is complete. If either check fails, it navigates back and shows the not-provisioned
 * message. onCreateView sets up the window and the WebView, then calls loadStartPage.
 * loadStartPage installs a custom web view client, registers the activity's native JS API as
 * "WebAPI", and loads either the launching intent's callback URI or the PSD2Url from the
 * fragment's JSON data. The client injects a helper script once per page load, tracked by the
 * scriptInjected flag. Back presses go to the page's own onNativeBack function.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.clans.fab.FloatingActionMenu;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.HalWebView;
import com.dratarel.mobile.hybrid.web.HalWebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebFragmentPSD2 extends BaseNativeFragment {
    private static final String LOG_TAG = WebFragmentPSD2.class.getSimpleName();
    private FloatingActionMenu fabMenu;
    private HalWebView webView;
    /**
     * onPageStarted resets this to false and onLoadResource sets it to true after injecting the
     * script. The script therefore runs once per navigation instead of on every resource load.
     */
    private Boolean scriptInjected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both guards return the root view before webView is initialized or any page is loaded. In
        // that case webView stays null.
        if (!activity.getApp().getAuthToken().isValid()) {
            activity.getNavigator().handleBackPress();
            activity.showMessageDialog(R.string.common_title_info, R.string.common_app_not_provisioned_message);
            return rootView;
        }
        Window window = activity.getWindow();
        if (!getHalApplication().getAuthToken().isProvisioningCompleted()) {
            activity.showMessageDialog(R.string.common_title_info, R.string.common_app_not_provisioned_message);
            activity.getNavigator().handleBackPress();
            return rootView;
        }
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is off. That is why both flags are adjusted first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPageBackgroundDash));
        fabMenu = rootView.findViewById(R.id.web_app_webview_fab_menu);
        webView = rootView.findViewById(R.id.web_app_webview);
        // The WebView is initialized and registered with the activity before loadStartPage runs,
        // because loadStartPage reads it back through activity.getWebView() to set the client.
        webView.init(activity);
        activity.setWebView(webView);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        loadStartPage();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setMenuVisible(false);
    }

    @Override
    public String pageName() {
        return WebFragmentPSD2.class.getSimpleName();
    }

    @Override
    public int useTitleId() {
        return R.string.common_applink_psd2_webpage_title;
    }

    @Override
    public boolean useKeepAliveFrame() {
        return true;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_web_psd2;
    }

    @Override
    public boolean useBackPressed() {

        // Calls the page's onNativeBack. If the call throws, the catch expression yields the error
        // marker joined with the exception text. The callback receives that value JSON-encoded, so
        // contains still finds the marker inside the quotes. Only then does navigation go home;
        // otherwise the page handles back itself. The method returns true to consume the press
        // immediately, because the result arrives asynchronously.
        webView.evaluateJavascript("try {" +
                "onNativeBack()" +
                "} catch (e) {" +
                " 'ERROR_WKWEBVIEW_SCRIPT' + e;" +
                " };", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s != null && s.contains("ERROR_WKWEBVIEW_SCRIPT")) {
                    activity.getNavigator().openHome();
                }
            }
        });
        return true;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String url) {
        return null;
    }

    private void loadStartPage() {
        // These headers apply only to the loadUrl calls they are passed to at the end of this
        // method. They carry the current language id as Accept-Language and a fixed Feature value.
        Map<String, String> extraHeaders = new HashMap();
        extraHeaders.put("Accept-Language", getHalApplication().getSettings().getLanguages().getLanguageId());
        extraHeaders.put("Feature", "MobilePSD2");
        // This is the same view stored in onCreateView. The helper script built next needs
        // JavaScript enabled.
        activity.getWebView().getSettings().setJavaScriptEnabled(true);
        // Script that exposes the native username, password and signature calls to the page
        String script = "javascript: " +
                "var script = document.createElement(\"script\");" +
                "script.innerHTML='" +
                "var mbankNative = function() { var otpPromiseResolve; };" +
                "function GetUsername(){ return \"" + getHalApplication().getAuthToken().getAuthId() + "\" };" +
                "function GetPassword(){ " +
                "let otpPromise = new Promise(function(resolve, reject) { " +
                "mbankNative.otpPromiseResolve = resolve;" +
                "var object = { \"method\":\"GetPassword\" };" +
                "var json = JSON.stringify(object);" +
                "WebAPI.nativeCall(\"GetPassword\", json);" +
                "});" +
                "return otpPromise;" +
                "};" +
                "function GetSignature(challenge){ " +
                "let otpPromise = new Promise(function(resolve, reject) { " +
                "mbankNative.otpPromiseResolve = resolve;" +
                "var object = { \"method\":\"GetSignature\",\"challenge\":challenge };" +
                "var json = JSON.stringify(object);" +
                "WebAPI.nativeCall(\"GetSignature\", json);" +
                "});" +
                "return otpPromise;" +
                "};';" +
                "document.head.appendChild(script);";

        activity.getWebView().setWebViewClient(new HalWebViewClient(activity) {

            @Override
            public void onLoadResource(WebView view, String url) {
                // On the first resource load after a page start, the script is loaded as a
                // javascript: URL, which runs in the current document. It defines GetUsername,
                // which returns the auth id embedded when the string was built. It also defines
                // GetPassword and GetSignature. Each creates a promise, stores its resolve
                // function on one shared object, and sends a JSON request through
                // WebAPI.nativeCall. A second call made before the first settles overwrites the
                // stored resolve.
                if (!getScriptInjected()) {
                    view.loadUrl(script);
                    setScriptInjected(true);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clearing the flag here makes the next onLoadResource inject the script into the
                // new page.
                setScriptInjected(false);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Two codes are remapped before reporting: 500 becomes -800 and -995 becomes -895.
                // Any other code passes through unchanged. The superclass receives the remapped
                // value too.
                switch (errorCode) {
                    case 500:
                        errorCode = -800;
                        break;
                    case -995:
                        errorCode = -895;
                        break;
                }
                WebFragmentPSD2.this.activity.getErrorHandler().reportErrorCode(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // The superclass decides how the handler proceeds. The SSL handshake error is
                // reported afterwards in every case.
                super.onReceivedSslError(view, handler, error);
                WebFragmentPSD2.this.activity.getErrorHandler().reportErrorCode(ErrorFragment.ERROR_SSL_HANDSHAKE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs on the configured server host return false, so the WebView loads them
                // itself. Any other URL goes to an external ACTION_VIEW activity and the hosting
                // activity finishes. If no app can handle the URL, the exception is logged, the
                // activity stays open, and the WebView still does not load it because true is
                // returned.
                if (isServerUrl(url))
                    return false;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    WebFragmentPSD2.this.activity.finish();
                } catch (ActivityNotFoundException ex) {
                    AppLogger.logException(ex);
                }
                return true;
            }
        });

        // The name "WebAPI" must match the object the injected script calls nativeCall on.
        webView.addJavascriptInterface(activity.getNativeJsApi(), "WebAPI");


        // History, form data and cache, including disk files because of the true argument, are
        // cleared before the first load. The start page therefore loads without leftovers from
        // earlier use of this WebView.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        // A data URI on the launching intent is used only if it passes isServerUrl. Otherwise the
        // PSD2Url from the fragment's JSON data is used. If PSD2Url is also null, nothing is
        // loaded.
        Uri callbackURI = activity.getIntent().getData();
        if (callbackURI != null && isServerUrl(callbackURI.toString())) {
            webView.loadUrl(callbackURI.toString(), extraHeaders);
        } else {
            String url = getJsonData().getString("PSD2Url");
            if (url != null) {
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    private boolean isServerUrl(String url) {
        String serverHost = getHalApplication().getSettings().getPropertyOrDefault("mobile.applinks.psd2.server.url", null);
        return serverHost != null && url != null && url.startsWith("https://" + serverHost + "/");
    }

    private void setScriptInjected(Boolean injected) {
        scriptInjected = injected;
    }

    private Boolean getScriptInjected() {
        return scriptInjected;
    }

}
