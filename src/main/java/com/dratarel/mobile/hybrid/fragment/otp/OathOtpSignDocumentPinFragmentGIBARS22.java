/*
 * Document signing screen whose setTitle does nothing, so no activity title is taken from the page
 * data.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

public class OathOtpSignDocumentPinFragmentGIBARS22 extends OathOtpSignDocumentPinFragment {
    @Override
    public void setTitle() {
    }
}
