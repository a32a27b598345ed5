/*
 * Wraps a script in a try/catch, runs it in a HalWebView as a javascript: URL and reports any
 * exception to the page's WebAPI object.
 */
package com.dratarel.mobile.hybrid.web;

public abstract class JsEvaluator {
    
    protected HalWebView webView;

    public JsEvaluator(HalWebView webView) {
        this.webView = webView;
    }

    public abstract void onResult(String result);


    public void evaluate(String script, WebLoadListener listener) {
        // Quotes in the copied script text become backticks so that it fits inside a double-quoted
        // literal: a("x") is reported as a(`x`).
        String errScript = "WebAPI.javascriptException(\"" + script.replace("\"", "`").replace("'", "`") + "\", err)";
        String scriptWithErrorHandler = "try{" + script + "} catch(err) {" + errScript + "}";
        webView.loadUrl("javascript:" + scriptWithErrorHandler, listener);
    }

}
