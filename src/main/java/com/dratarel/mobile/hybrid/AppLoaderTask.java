/*
 * Base background task that builds a service URI from path plus optional query parameters, fetches
 * it through AppHttpConnection off the main thread and hands the body to onPostExecute. The
 * activity is held weakly, so a pending task does not keep it alive.
 */
package com.dratarel.mobile.hybrid;

import android.net.Uri;
import android.os.AsyncTask;

import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Map;

public abstract class AppLoaderTask extends AsyncTask<Void, Void, String> {
    public static final String ACCOUNTS_LIST_PATH = "accounts/accountsList";
    public static final String LOCATION_LIST_ALL_PATH = "/mobile/geo-locator/location-list-all";
    public static final String MARKER_TYPES_PATH = "/mobile/geo-locator/marker-types";
    public static final String VERIFY_OTP_PATH = "mobile/oath/verifyOtp";
    public static final String CODEBOOKS_PATH = "/mobile/getCodebooks";
    public enum Method {Get, Post}

    Method method;
    String path;
    /**
     * If the activity has been collected, get() returns null and doInBackground ends in the catch,
     * returning null.
     */
    WeakReference<MainActivity> activityRef;
    Map<String, String> params;

    public AppLoaderTask(MainActivity activity, Method method, String path) {
        this(activity, method, path,null);
    }

    public AppLoaderTask(MainActivity activity, Method method, String path,Map<String, String> params) {
        activityRef = new WeakReference<>(activity);
        this.method = method;
        this.path = path;
        this.params=params;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            MainActivity activity = activityRef.get();
            Uri.Builder builder = activity.getApp().buildServiceUri(path);
            if(this.params!=null) {
                for (Map.Entry<String, String> entry : this.params.entrySet()) {
                    // Entries are appended in the map's iteration order, and Uri.Builder encodes
                    // each key and value.
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Uri uri = builder.build();
            AppHttpConnection connection = new AppHttpConnection(activity);
            return connection.fetchGet(new URL(uri.toString()));
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
    }

}
