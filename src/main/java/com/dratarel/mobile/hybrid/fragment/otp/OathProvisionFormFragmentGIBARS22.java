/*
 * A form variant that sets the default status bar, hides progress, shows the toolbar and moves
 * focus automatically. When the registration ID reaches its configured length, focus jumps to the
 * activation code. When the activation code reaches its length, the soft keyboard is hidden and
 * focus moves to the provision button. Submitting uses launchScreen with this fragment as the
 * caller.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dratarel.mobile.hybrid.gibars22.R;

public class OathProvisionFormFragmentGIBARS22 extends OathProvisionFormFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setStatusBarColorDefault();
        activity.hideProgress(false);
        activity.setToolbarVisibility(View.VISIBLE);

        bindKeyListeners();
    }

    private void bindKeyListeners() {
        // The listeners are bound after super.onViewCreated, which has already looked up both
        // fields.
        registrationIdField.setOnKeyListener((view1, keyIndex, keyEvent) -> onRegistrationIdKey(view1, keyIndex, keyEvent));
        activationCodeField.setOnKeyListener((view1, keyIndex, keyEvent) -> onActivationCodeKey(view1, keyIndex, keyEvent));
    }

    private boolean onRegistrationIdKey(View view, int keyIndex, KeyEvent keyEvent) {
        // 67 is the delete key; moving focus is skipped while deleting
        if (keyIndex != 67) {
            // The target length is parsed from a string resource on every key event. A value that
            // is not numeric throws NumberFormatException.
            int registrationIdLength = Integer.parseInt(getString(R.string.setting_oath_registration_id_length));
            // Focus moves only on an exact length match. For example, with a length of 8, the key
            // event that sees the 8th character moves focus, and longer text does not.
            if(registrationIdLength == registrationIdField.getText().length()) {
                activationCodeField.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the field still processes the key
        // itself.
        return false;
    }

    private boolean onActivationCodeKey(View view, int keyIndex, KeyEvent keyEvent) {
        if (keyIndex != 67) {
            int activationCodeLength = Integer.parseInt(getString(R.string.setting_oath_activation_code_length));
            if(activationCodeLength == activationCodeField.getText().length()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                provisionButton.requestFocus();
            }
        }
        return false;
    }

    @Override
    protected void submitForm() {
        // Unlike the base form, this passes the fragment itself as the third argument. The PIN
        // variant later passes its calleeFragment in the same position.
        if(validateForm())
            activity.getNavigator().launchScreen(OathProvisionPinFragment.class, buildFormData(), this);
    }
}
