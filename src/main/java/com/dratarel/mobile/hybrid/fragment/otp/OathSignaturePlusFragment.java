/*
 * Collects a variable number of challenge lines, one EditText per line, and opens
 * OathSignaturePlusPinFragment with them as "line1", "line2" and so on. The layout decides the
 * number of lines: view ids are looked up by name in order until one is missing. Each line is
 * validated against its own regex and error text, also looked up by name. A missing auth token
 * redirects to provisioning.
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

import java.util.ArrayList;
import java.util.List;

public class OathSignaturePlusFragment extends BaseNativeFragment {
    public static String signaturePlusPageName = "oath_signature_plus";

    /**
     * Ordered by line number; index i - 1 holds line i.
     */
    List<EditText> challengeInputs = new ArrayList<>();

    @Override
    public String pageName() {
        return signaturePlusPageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_signature_plus_title_otp_for_signature_plus;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_signature_plus;
    }

    public void submitChallenges(View view) {
        FormValidator v = new FormValidator(getHalApplication());

        for (int i = 1; i <= challengeInputs.size(); i++) {
            // Line i needs both setting_oath_signature_line_i_regex and oath_label_invalid_line_i
            // as string resources; getString throws if the error text is missing.
            int regexResId = getResources().getIdentifier("setting_oath_signature_line_" + i + "_regex", "string", getHalApplication().getPackageName());
            int errorResId = getResources().getIdentifier("oath_label_invalid_line_" + i, "string", getHalApplication().getPackageName());
            v.addFieldFromResource(challengeInputs.get(i - 1), regexResId, getString(errorResId));
        }

        if (v.validate()) {
            JsonData jData = new JsonData();
            for (int i = 1; i <= challengeInputs.size(); i++) {
                // Example: three inputs give the keys line1, line2 and line3, which the PIN screen
                // reads back in the same order.
                jData.setString("line" + i, challengeInputs.get(i - 1).getText().toString());
            }
            activity.getNavigator().openScreenWithData(OathSignaturePlusPinFragment.class, jData);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared so that a recreated view does not append its inputs after the old ones.
        challengeInputs.clear();
        for (int i = 1; true; i++) {
            int challengeResId = getResources().getIdentifier("oath_otp_signature_line_" + i, "id", getHalApplication().getPackageName());
            final EditText challengeInput = view.findViewById(challengeResId);
            if (challengeInput != null) {
                challengeInputs.add(challengeInput);
            } else {
                break;
            }
        }

        view.findViewById(R.id.oath_otp_signature_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitChallenges(view);
            }
        });

        showKeyboard(challengeInputs.get(0));
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String pageName) {
        if (!activity.getApp().hasValidAuthToken()) {
            return activity.getProvisioningFragmentClass();
        }
        return null;
    }

}
