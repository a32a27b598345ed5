/*
 * Extends WebView so that page loads report back through a single replaceable WebLoadListener and
 * the soft keyboard's action key can be steered. The paired HalWebViewClient, captured in
 * setWebViewClient, records load errors and calls notifyLoaded when a page finishes, which
 * forwards the error code to the current listener. init attaches the activity, and
 * setWebViewClient must run before reset, which relies on the client.
 */
package com.dratarel.mobile.hybrid.web;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class HalWebView extends WebView {

	HalWebViewClient webViewClient;
	HalApplication application;
	MainActivity activity;
	WebLoadListener loadListener;

	boolean keyboardActionNewLine = false;
	
	public HalWebView(Context context) {
		super(context);
	}

	@Override
	public HalWebViewClient getWebViewClient() {
		return webViewClient;
	}

	public HalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Clears the client's recorded error and drops the listener; fails with a NullPointerException
	 * if no HalWebViewClient has been set yet.
	 */
	public void reset() {
		webViewClient.clearErrorCode();
		loadListener = null;
	}
	

	public void init(MainActivity activity) {
		this.activity = activity;
		this.application = activity.getApp();

	}
	
	public synchronized boolean setLoadListener(WebLoadListener loadListener)
	{
		this.loadListener = loadListener;
		return true;
	}

	public void loadUrl(String url, WebLoadListener loadListener)
	{
		// A null listener keeps whichever listener was set before rather than clearing it.
		if(loadListener != null)
		{
			setLoadListener(loadListener);
		}
		super.loadUrl(url);
	}


	public void notifyLoaded(String errorCode)
	{
		if(loadListener != null)
		{
			loadListener.onLoaded(errorCode);
		}
	}

	@Override
	public void loadUrl(String url) {

		super.loadUrl(url);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection result = super.onCreateInputConnection(outAttrs);
		int imeOptions = outAttrs.imeOptions;

		// Any explicit action is replaced by Next unless the newline flag is set; for example Done
		// (6) under the 0xff action mask becomes Next (5), while the other flag bits stay.
		if((imeOptions & EditorInfo.IME_MASK_ACTION) != 0){

			if(!keyboardActionNewLine){
				imeOptions &= ~EditorInfo.IME_MASK_ACTION;
				imeOptions |= EditorInfo.IME_ACTION_NEXT;
				outAttrs.imeOptions =  imeOptions;
			}
		}

		// The newline flag lasts about one second after each input connection is created and then
		// falls back to Next; the Handler posts to the calling thread's looper.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				keyboardActionNewLine = false;
			}
		}, 1 * 1000);

		return result;
	}

	public void setKeyboardActionNewLine(boolean newLine){
		keyboardActionNewLine = newLine;
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		// Any client passed here must be a HalWebViewClient, or the cast throws
		// ClassCastException.
		webViewClient = (HalWebViewClient) client;
		super.setWebViewClient(client);
	}
}
