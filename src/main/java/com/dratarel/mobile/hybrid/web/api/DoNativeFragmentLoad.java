/*
 * Handles a page request to show a native fragment. The JSON is parsed on the UI thread, and its
 * view name and full data go to a NativeFragmentLoader. buildScript returns null instead of a
 * script.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.NativeFragmentLoader;
import com.dratarel.mobile.model.JsonData;

public class DoNativeFragmentLoad extends AbstractOnWebEvent {

    public DoNativeFragmentLoad(MainActivity activity) {
        super(activity);
    }


    /**
     * Reads the view key to build the loader, and the whole JsonData, view key included, is handed
     * on to loadFragment.
     */
    private void loadNativeFragment(String json) {
        Gson gson = new Gson();
        JsonData jsonData = gson.fromJson(json, JsonData.class);
        final String viewName = jsonData.getString("view");

        NativeFragmentLoader nativeFragmentLoader = new NativeFragmentLoader(viewName, activity);
        nativeFragmentLoader.loadFragment(jsonData);
    }


    @Override
    public String buildScript(String json) {

        // Parsing and loading both run inside this UI-thread task, not on the thread that called
        // buildScript.
        activity.runOnUiThread(() -> loadNativeFragment(json));

        return null;
    }
}
