/*
 * Produces the JavaScript that resolves the page's pending OTP promise with the given value.
 */
package com.dratarel.mobile.hybrid.web.api.skb;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.api.AbstractDoWebAction;

public class DoSendOtp extends AbstractDoWebAction {

    public DoSendOtp(MainActivity activity) {
        super(activity);
    }

    public static String passThrough(String data){
        return data;
    }
    @Override
    public String buildScript(String data) {
        // Wraps data in double quotes as is, so 123456 yields
        // mbankNative.otpPromiseResolve("123456");.
        return "mbankNative.otpPromiseResolve(\""+data+"\");";
    }
}
