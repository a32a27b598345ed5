/*
 * Shows the provisioning start page as its parent does, then makes the activity toolbar visible
 * once the view and button are set up.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

public class OathProvisionStartFragmentGIBARS22 extends OathProvisionStartFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setToolbarVisibility(View.VISIBLE);
    }

}
