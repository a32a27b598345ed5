package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnPhoneCall extends AbstractOnWebEvent {
    public OnPhoneCall(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(final String value) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.showProgress();
            }
        });
        // Parsing happens on the calling thread, between the two UI posts. If parsing throws, the
        // progress shown by the first post is never hidden.
        Gson gson = new Gson();
        JsonData data = gson.fromJson(value, JsonData.class);
        final String phoneNumber = data.getString("phoneNumber");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.hideProgress(false);
                mainActivity.getNavigator().dialPhoneNumber(phoneNumber);
            }
        });
        return null;
    }
}
