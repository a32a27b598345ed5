/*
 * Turns the QR instant-payment feature on or off by storing "true" or "false" as a string
 * preference under IPQR_ENABLED. The screen's two buttons save the choice, refresh the menu,
 * disable prompts and navigate back. As a menu switch-row handler, it reports the feature as on
 * only when the SDK is activated, QR payment is allowed and the feature is activated in
 * preferences. switchRowType flips that state. Turning it on needs an activated SDK; otherwise it
 * only starts SDK activation.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.menu.rowtype.interfaces.RowTypeSwitchInterface;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

public class IPQRFeatureFragment extends BaseNativeFragment implements RowTypeSwitchInterface {
    public static final String PAGE_NAME = "ipqr_feature";

    View enableButton;
    View disableButton;

    IPQRMobileInterface mobileInterface;

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_ipqr_feature;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_new_ipqr_feature;
    }

    /**
     * Order matters: the preference is written before refreshMenu so the menu reflects the new
     * value, and navigation back comes last.
     */
    private void saveAndReturn(boolean ipqr) {
        activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, String.valueOf(ipqr));

        activity.refreshMenu();
        activity.setPromptsEnabled(false);

        activity.getNavigator().handleBackPress();
    }
    @Override
    public void switchRowType(MainActivity mainActivity, Context context, BaseNativeFragment fragment) {
        HalApplication application = mainActivity.getApp();

        // Called first so it also assigns mobileInterface, which the else branch reads even when
        // this fragment's view was never created.
        if (canSwitchRowType(mainActivity)) {
            application.getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, "false");
        } else {
            if (mobileInterface.isSdkActivated()) {
                application.getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, "true");
            } else {
                // Only starts activation here; IPQR_ENABLED is not written on this path.
                mobileInterface.activateSdk();
            }
        }
    }

    @Override
    public boolean canSwitchRowType(MainActivity mainActivity) {
        // Reassigns the shared field on every check, from the given activity's application.
        mobileInterface = mainActivity.getApp().getQrMobileInterface();

        return mobileInterface.isSdkActivated() &&
                mobileInterface.isIpqrAllowed() &&
                mobileInterface.isActivatedInPreferences();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        enableButton = v.findViewById(R.id.ipqr_enable_button);
        disableButton = v.findViewById(R.id.ipqr_disable_button);

        mobileInterface = activity.getApp().getQrMobileInterface();

        enableButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                saveAndReturn(true);
            }
        });

        disableButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                saveAndReturn(false);
            }
        });

        // Clears the activity's loginInProgress flag each time this screen's view is created.
        activity.loginInProgress = false;
    }
}
