/*
 * Uses this variant's payment-authorization label as the screen title, set after the shared PIN
 * screen setup has run.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

import com.dratarel.mobile.hybrid.gibars22.R;

public class OathSignaturePinFragmentGIBARS22 extends OathSignaturePinFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText.setText(R.string.common_authorization_label_payment_authorization);
    }

}
