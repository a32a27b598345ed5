/*
 * Login PIN screen that shows the client selector action bar after login instead of the menu, and
 * has no title resource. It also shows the toolbar with the default status bar colour and hides
 * the title text.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OathOtpLoginPinFragmentGIBARS22 extends OathOtpLoginPinFragment {
    @Override
    protected void showMenuActionBar() {
        activity.setActionBarState(MainActivity.ActionBarState.ClientSelector);
    }

    @Override
    public int useTitleId() {
        // Returns 0, so no title string resource is supplied.
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setStatusBarColorDefault();
        activity.setToolbarVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
    }
}
