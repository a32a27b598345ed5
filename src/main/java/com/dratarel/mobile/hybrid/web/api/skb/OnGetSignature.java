/*
 * Opens the PSD2 OTP signature screen for a challenge sent by the web page. Only the challenge
 * field of the incoming JSON is copied into a fresh JsonData, so other fields are dropped. The
 * screen is launched on the UI thread after a 300 ms delay, with the then-current fragment as
 * callee. Constructing the handler hides the floating menu, and no script is returned.
 */
package com.dratarel.mobile.hybrid.web.api.skb;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.otp.OathPSD2OtpSignatureFragment;
import com.dratarel.mobile.hybrid.web.api.AbstractOnWebEvent;
import com.dratarel.mobile.model.JsonData;

public class OnGetSignature extends AbstractOnWebEvent {

    public OnGetSignature(final MainActivity activity) {
        super(activity);
        // Runs once per handler instance, not per request.
        activity.getNavigator().getWebFragment().hideFloatingMenu();
    }

    @Override
    public String buildScript(String data) {
        final JsonData jsonData=new JsonData();
        JsonObject obj = new Gson().fromJson(data, JsonObject.class);
        // Runs on the calling thread: a payload without challenge makes get return null, so
        // getAsString throws before any screen is scheduled.
        String challenge = obj.get("challenge").getAsString();
        jsonData.setString("challenge",challenge);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // open the OTP signature screen after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.getNavigator().launchScreen(OathPSD2OtpSignatureFragment.class, jsonData, activity.getNavigator().getCurrentFragment());
                        }
                    }, 300);

            }
        });

        return null;
    }


}
