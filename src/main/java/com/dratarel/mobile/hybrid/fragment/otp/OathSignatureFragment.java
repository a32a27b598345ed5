/*
 * Collects one signature challenge, checks it against a regex held in string resources, and opens
 * the PIN screen with the challenge stored under the key "challenge". The next button goes through
 * a click listener wrapper into submitChallenge, and back returns to the generator selection
 * screen. Without a valid auth token the screen is swapped for the provisioning fragment.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.utils.FormValidator;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.JsonData;

public class OathSignatureFragment extends BaseNativeFragment {
    public static String signaturePageName = "oath_signature";

    /**
     * Package-visible and assigned in onViewCreated, so subclasses may use it only after the
     * superclass setup has run.
     */
    EditText challengeInput;

    public void submitChallenge(View view) {
        FormValidator v = new FormValidator(getHalApplication());

        v.addFieldFromResource(challengeInput, R.string.setting_oath_signature_challenge_regex, getString(R.string.oath_label_invalid_challange));
        // Navigation happens only when validation passes; the failure message given to the
        // validator is oath_label_invalid_challange.
        if (v.validate()) {
            String challenge = challengeInput.getText().toString();
            JsonData jData = new JsonData();
            jData.setString("challenge", challenge);
            // OathSignaturePinFragment reads this key back in its onViewCreated.
            activity.getNavigator().openScreenWithData(OathSignaturePinFragment.class, jData);
        }
    }

    @Override
    public String pageName() {
        return signaturePageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_signature_title_otp_for_signature;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_signature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        challengeInput = (EditText) view.findViewById(R.id.oath_otp_challenge);
        view.findViewById(R.id.oath_otp_signature_next_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitChallenge(view);
            }
        });
        showKeyboard(challengeInput);
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String pageName) {
        // Redirects to provisioning when the app lacks a valid auth token; returns null otherwise.
        if (!activity.getApp().hasValidAuthToken()) {
            return activity.getProvisioningFragmentClass();
        }
        return null;
    }

    @Override
    public boolean useBackPressed() {
        activity.getNavigator().openScreen(OathGeneratorSelectFragment.class);
        return true;
    }

}
