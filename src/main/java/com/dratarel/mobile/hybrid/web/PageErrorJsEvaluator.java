/*
 * Asks the loaded page to report an error to WebAPI when it has no element with the class views,
 * running the check as a javascript: URL.
 */
package com.dratarel.mobile.hybrid.web;

public class PageErrorJsEvaluator extends JsEvaluator {
    
    public static final String PAGE_ERROR_SCRIPT = "if (document.getElementsByClassName('views')[0] === undefined) {" +
            "WebAPI.pageError()" +
            "}";

    public PageErrorJsEvaluator(HalWebView webView) {
        super(webView);
    }

    @Override
    public void onResult(String result) {
        
    }
    
    public void evaluatePageError() {
        String js = "javascript:" +
                PAGE_ERROR_SCRIPT;
        
        // Uses the plain loadUrl, so no try/catch wrapper is added and the current load listener
        // is left in place.
        webView.loadUrl(js);
    }
}
