/*
 * Drives the page lifecycle of a HalWebView by showing and hiding the activity's progress
 * indicator and by recording the latest HTTP, network or SSL error code, which it hands to the
 * view's load listener when the page finishes. Same-origin GET requests are fetched through OkHttp
 * so that certificate failures reach the activity's error handler. tel: links go to the dialer
 * instead of being loaded. The errorCode field is shared: the error callbacks set it, and
 * onPageFinished reads and clears it.
 */
package com.dratarel.mobile.hybrid.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.OkHttpConnection;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;

public class HalWebViewClient extends WebViewClient {

	HalApplication application;
	MainActivity activity;

	OkHttpConnection okHttpConnection;

	/**
	 * Null means no error since the last finished page; it is kept as text so it can be passed
	 * straight to WebLoadListener.
	 */
	String errorCode = null;

	public HalWebViewClient(MainActivity activity) {
		this.activity = activity;
		this.application = activity.getApp();
		this.okHttpConnection = new OkHttpConnection(activity);
	}

	private void handleError(int errorCode) {
		// Only the latest code is kept; a later error on the same page overwrites an earlier one.
		this.errorCode = String.valueOf(errorCode);
		activity.hideProgress(false);
	}

	public void clearErrorCode() {
		this.errorCode = null;
	}

	@Override
	public void onLoadResource(WebView view, String url) {

		// Log the loaded resource URL
		AppLogger.logResourceLoad(url);

		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Page has loaded.
		HalWebView halView = (HalWebView) view;

		String errorCode = this.errorCode;
		// Cleared before notifying so the next page starts without a stale error.
		this.errorCode = null;

		halView.notifyLoaded(errorCode);

		// The page check always runs on the primary view, whichever view finished; it is skipped
		// for the blank page and when no session is active.
		if (url != null && !url.equals("about:blank") && activity.getApp().isSessionActive()) {
			PageErrorJsEvaluator validateExtPage =
					new PageErrorJsEvaluator(activity.getPrimaryWebView());
			validateExtPage.evaluatePageError(); 
		}

		// Reaching the home page while auto-logout is enabled turns it off and leaves the progress
		// indicator showing; every other finish hides it.
		if (application.isAutoLogoutEnabled() && url.endsWith("/home")) {
			application.setAutoLogoutEnabled(false);
		} else {
			activity.hideProgress(true);
		}

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// note: don't show progress when is local page
		if (!url.startsWith("file"))
		{
			// Progress is shown for non-file, non-blank pages, except login pages while the
			// DratarelOne setting is on; the setting defaults to off.
			if (!application.getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)
					|| !(url.contains("login"))) {
				if (!url.equals("about:blank")) // ignore initial blank page-load
				{
					activity.showProgress();
				}
			}
		}

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

		// Failed favicon requests are ignored entirely, so they never mark the page as failed.
		if (!request.getUrl().toString().endsWith("favicon.ico")) {
			super.onReceivedHttpError(view, request, errorResponse);
			handleError(errorResponse.getStatusCode());
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		handleError(errorCode);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		// The default implementation cancels the load; the fixed SSL handshake code is then
		// recorded for the listener.
		handleError(ErrorFragment.ERROR_SSL_HANDSHAKE);
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		// Page GETs to the bank's server go through OkHttp; a failed certificate check is reported
		// as an SSL error and the web view gets no response for that request.
		String url = request.getUrl().toString();
		if (okHttpConnection.getClient() != null && "GET".equals(request.getMethod()) && url.startsWith(application.getBaseUrl())) {
			try {
				return okHttpConnection.fetchResource(url, okHttpConnection.buildRequest(url, request));
			} catch (Exception e) {
				// This callback runs off the UI thread, so the failure is posted to the UI thread
				// before it reaches the error handler.
				activity.runOnUiThread(new SslErrorRunnable(this, e));
			}
		}
		// Null lets the WebView load the request with its own networking.
		return null;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean result = true;

		// Returning true keeps the WebView from loading tel: links itself; every other URL is left
		// to the WebView.
		if (url.startsWith("tel:")) {
			activity.getNavigator().dialPhone(url);
		}else {
			result = false;
		}

		return result;
	}

}
