/*
 * Shows a single WebView that loads the URL from the mobile.demo.app.url setting, keeps every link
 * inside the view and closes the activity on Back. History, form data and cache are cleared on
 * each creation, so no earlier demo state carries over.
 */
package com.dratarel.mobile.hybrid.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;

public class DemoActivity extends AppCompatActivity {

    HalApplication app;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (HalApplication) getApplication();

        this.setContentView(R.layout.activity_demo);
        webView = findViewById(R.id.demo_app_webview);
        webView.setWebViewClient(new DemoWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollBarEnabled(false);

        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        // Returning true consumes long presses, so the WebView's own long-press handling, such as
        // text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        String url = app.getSettings().getProperty("mobile.demo.app.url");
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once instead of stepping back through the WebView's page
        // history.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private class DemoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every URL in this same view and returns true, so no link is handed to another
            // app.
            view.loadUrl(url);
            return true;
        }
    }
}
