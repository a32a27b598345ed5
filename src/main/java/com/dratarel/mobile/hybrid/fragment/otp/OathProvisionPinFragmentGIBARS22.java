/*
 * A PIN-step variant that hides the hint label and opens the next step with launchScreen, passing
 * calleeFragment along. It returns the same new-PIN title as its parent.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratarel.mobile.model.JsonData;

public class OathProvisionPinFragmentGIBARS22 extends OathProvisionPinFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getTitleResId() {
        return newPinTitleId;
    }

    @Override
    protected void navigateToPin(JsonData jsonData) {
        // The screen class opened is OathProvisionPinFragment, and calleeFragment is passed as the
        // third argument to launchScreen.
        activity.getNavigator().launchScreen(OathProvisionPinFragment.class,jsonData, calleeFragment);
    }

    @Override
    protected void showPinLabel(TextView pinTextView, int hintId, int step) {
        // The label is hidden instead of given text, so the hint id and step are not used.
        pinTextView.setVisibility(View.GONE);
    }
}
