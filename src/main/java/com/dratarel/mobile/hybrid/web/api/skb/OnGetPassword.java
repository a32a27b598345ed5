/*
 * Opens the PSD2 OTP PIN screen when the web page asks for a password, passing the parsed request
 * data on unchanged. Constructing the handler hides the web fragment's floating menu, and each
 * call schedules the screen launch on the UI thread with a delay. No script is returned.
 */
package com.dratarel.mobile.hybrid.web.api.skb;

import android.os.Handler;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.otp.OathPSD2OtpPinFragment;
import com.dratarel.mobile.hybrid.web.api.AbstractOnWebEvent;
import com.dratarel.mobile.model.JsonData;

public class OnGetPassword extends AbstractOnWebEvent {

    public OnGetPassword(final MainActivity activity) {
        super(activity);
        // Runs once per handler instance, not per request.
        activity.getNavigator().getWebFragment().hideFloatingMenu();
    }

    @Override
    public String buildScript(String data) {
        final JsonData jsonData=JsonData.fromJson(data);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // open the OTP screen after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The current fragment is looked up when the delayed task runs, 300 ms
                            // after posting, and becomes the callee of the new screen.
                            activity.getNavigator().launchScreen(OathPSD2OtpPinFragment.class, jsonData, activity.getNavigator().getCurrentFragment());
                        }
                    }, 300);

            }
        });

        return null;
    }
}
