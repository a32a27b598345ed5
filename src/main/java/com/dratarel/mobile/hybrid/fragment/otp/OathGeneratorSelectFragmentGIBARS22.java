/*
 * Generator list variant that, after the base setup, resets the status bar to its default color
 * and makes the toolbar visible.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

public class OathGeneratorSelectFragmentGIBARS22 extends OathGeneratorSelectFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setStatusBarColorDefault();
        activity.setToolbarVisibility(View.VISIBLE);
    }
}
