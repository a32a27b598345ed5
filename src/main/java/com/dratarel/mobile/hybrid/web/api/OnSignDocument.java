/*
 * Opens the document-signing PIN screen when the web page asks for a signature, passing the
 * request data with the activity title added to its first element. The screen is launched on the
 * UI thread, and its callee depends on whether the signing screen is already in front. No script
 * is returned.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpSignDocumentPinFragment;
import com.dratarel.mobile.model.JsonData;

public class OnSignDocument extends AbstractOnWebEvent{

    public OnSignDocument(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String data) {

        final JsonData jsonData = JsonData.fromJson(data);
        // Mutates the first element in place, so the launched screen receives the title along with
        // the request data.
        jsonData.get(0).setString("title", activity.getTitle().toString());


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing the existing screen's callee keeps the original caller instead of making
                // the signing screen its own callee.
                if(activity.getNavigator().getCurrentFragment() instanceof OathOtpSignDocumentPinFragment){
                    // signing screen already shown: reuse its callee fragment
                    activity.getNavigator().launchScreen(OathOtpSignDocumentPinFragment.class, jsonData, ((BaseNativeFragment) activity.getNavigator().getCurrentFragment()).getCalleeFragment());
                }else {
                    // Otherwise the current fragment becomes the callee.
                    activity.getNavigator().launchScreen(OathOtpSignDocumentPinFragment.class, jsonData, activity.getNavigator().getCurrentFragment());
                }
            }
        });


        return null;
    }
}
