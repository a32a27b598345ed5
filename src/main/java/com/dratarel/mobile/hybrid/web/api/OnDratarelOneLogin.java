/*
 * Starts a DratarelOne login when the page asks for one. The JSON is parsed on the UI thread for a
 * polling flag, a mobile response id and a response id. After recording the response id and the
 * LOGIN request type, it takes one of three paths: sign the request in DratarelOne on the device,
 * run LoginDratarelOneAsyncTask, or run LoginPollDratarelOneAsyncTask.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.halcomone.LoginDratarelOneAsyncTask;
import com.dratarel.mobile.hybrid.halcomone.LoginPollDratarelOneAsyncTask;
import com.dratarel.mobile.hybrid.utils.DratarelOneConstants;
import com.dratarel.mobile.model.JsonData;

public class OnDratarelOneLogin extends AbstractOnWebEvent {

    public OnDratarelOneLogin(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public String buildScript(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData jsonData = JsonData.fromJson(json);

                // The polling flag only matters when DratarelOne is not installed on the device.
                boolean polling = jsonData.getBoolean("polling");
                String mobileResponseId = jsonData.getString("mobileResponseId");
                String responseId = jsonData.getString("responseId");
                // The response id and the LOGIN request type are stored before any branch so the
                // later DratarelOne callback can be matched to this login.
                activity.getApp().setNotificationData(responseId);
                HalApplication.AppPreferences preferences = activity.getApp().getPreferences();
                preferences.putString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, DratarelOneConstants.DratarelOneRequestType.LOGIN.name());
                // With DratarelOne on the device, a mobile response id sends the request there
                // directly; without DratarelOne, polling picks the polling task.
                if(activity.getApp().getAuthToken().isDratarelOneInstalledOnDevice()) {
                    // A null or an empty mobileResponseId both fall back to the async login task.
                    // For example, installed with "" runs LoginDratarelOneAsyncTask(activity,
                    // true).
                    if(mobileResponseId != null && !mobileResponseId.isEmpty()) {
                        activity.getApp().getAuthToken().signRequestInDratarelOne(mobileResponseId, DratarelOneConstants.DratarelOneRequestType.LOGIN.name());
                    } else {
                        new LoginDratarelOneAsyncTask(activity, true).execute();
                    }
                } else {
                    // Not installed with polling true runs the polling task. Polling false runs
                    // the same task as the installed case without a mobile response id.
                    if(polling) {
                        new LoginPollDratarelOneAsyncTask(activity).execute();
                    } else {
                        new LoginDratarelOneAsyncTask(activity, true).execute();
                    }
                }
            }
        });

        return null;
    }

}
