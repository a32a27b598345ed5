package com.dratarel.mobile.hybrid.web.js;

import android.webkit.JavascriptInterface;

public interface NativeJavaScriptInterface {
    /**
     * Javascript will call this method when error occurs
     * @param error Javascript error exception string message
     * @param api Exception details reported by the web app
     */
    @JavascriptInterface
    void javascriptException(String error, String api);

    /**
     * Method that can be called from Webapp
     * @param function Function name to identify what Webapp wishes to do
     * @param params Parameters related to function call
     */
    @JavascriptInterface
    void nativeCall(String function, String params);

    /**
     * Called when the page was not loaded properly.
     */
    @JavascriptInterface
    void pageError();
}
