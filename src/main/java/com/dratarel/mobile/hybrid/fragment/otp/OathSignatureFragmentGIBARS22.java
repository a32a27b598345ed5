/*
 * Adds a key listener to the challenge field that hides the soft keyboard and moves focus to the
 * next button once the typed text reaches the length set in this variant's resources.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dratarel.mobile.hybrid.gibars22.R;

public class OathSignatureFragmentGIBARS22 extends OathSignatureFragment {

    private boolean onChallengeKey(View rootView, View v, int keyCode, KeyEvent event) {
        // Example: with a configured length of 8 and 8 characters typed, any key other than delete
        // hides the keyboard; parseInt throws if the resource is not numeric.
        if ((keyCode != KeyEvent.KEYCODE_DEL) && (Integer.parseInt(getString(R.string.setting_oath_signature_challenge_length)) == challengeInput.getText().length())) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

            rootView.findViewById(R.id.oath_otp_signature_next_button).requestFocus();

        }
        // Returning false lets the field still handle the key as usual.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first, because it assigns challengeInput.
        super.onViewCreated(view, savedInstanceState);

        challengeInput.setOnKeyListener((View v, int keyCode, KeyEvent event) ->
                        onChallengeKey(view, v, keyCode, event) // Listener logic is called here
        );
    }

}
