/*
 * Opens the url field of the page JSON through the navigator's openWeb, on the UI thread. A
 * missing or empty url is ignored. The JSON is parsed on the calling thread and captured by the
 * runnable.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnOpenWebpage extends AbstractOnWebEvent {

    public OnOpenWebpage(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String json) {
        final JsonData arr = new Gson().fromJson(json, JsonData.class);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = arr.getString("url");
                if (!TextUtils.isEmpty(url)) openWebpage(url);
            }
        });

        return null;
    }

    private void openWebpage(String url) {
        activity.getNavigator().openWeb(url);
    }
}
