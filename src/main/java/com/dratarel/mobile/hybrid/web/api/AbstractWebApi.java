/*
 * Base for the bridge from native code to the web layer: each subclass turns an argument into a
 * script with buildScript and declares its type. The execute methods build that script on the UI
 * thread and, for DoWebAction types, evaluate it through a JsEvaluator on the primary or secondary
 * web view. The permission methods let a subclass park an argument in pendingArg while permissions
 * are requested and pick it up when the result arrives.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.JsEvaluator;
import com.dratarel.mobile.hybrid.web.WebLoadListener;

public abstract class AbstractWebApi {
    private static final String TAG = "AbstractWebApi";

    protected MainActivity activity;
    /**
     * Set by storePendingArg and read when permissions are granted; only the latest argument is
     * kept.
     */
    private String pendingArg;


    public AbstractWebApi(MainActivity activity) {
        this.activity = activity;
    }

    enum ApiType {
        DoWebAction,
        OnWebEvent
    }

    public void executeOnMainWebView(String arg, WebLoadListener listener) {
        AppLogger.logTaggedInfo(TAG, "execute");

        // Both building and evaluating the script happen on the UI thread, where the web view is
        // used.
        this.activity.runOnUiThread(new Runnable(){
            @Override public void run() {
                String script = buildScript(arg);

                switch (getApiType()) {
                    case DoWebAction:

                        JsEvaluator je = new JsEvaluator(activity.getPrimaryWebView()) {
                            @Override public void onResult(String result) {}
                        };

                        // A null listener keeps the web view's current load listener.
                        je.evaluate(script, listener);

                        break;
                }
            }
        });
    }

    public void executeOnAltWebView(String arg, WebLoadListener listener) {
        AppLogger.logTaggedInfo(TAG, "execute");

        this.activity.runOnUiThread(new Runnable(){
            @Override public void run() {
                String script = buildScript(arg);

                switch (getApiType()) {
                    case DoWebAction:

                        JsEvaluator je = new JsEvaluator(activity.getSecondaryWebView()) {
                            @Override public void onResult(String result) {}
                        };

                        je.evaluate(script, listener);

                        break;
                }
            }
        });
    }

    /**
     * Shorthand for the primary web view with no listener.
     */
    public void execute(String arg) {
        executeOnMainWebView(arg, null);
    }

    public abstract ApiType getApiType();

    public abstract String buildScript(String arg);

    public String[] getMissingPermissions() {
        return new String[0];
    }

    public void storePendingArg(int requestId, @NonNull String[] permissions, String arg) {
        pendingArg = arg;
    }

    public boolean onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denial fails the whole result; an empty grantResults array has no denial and
        // counts as granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        buildScript(pendingArg);

        return true;
    }
}
