/*
 * Shows a screen with a single delete button. A click removes the app's auth token while progress
 * is shown, then hides progress and opens the provisioning screen.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

/**
 * Fragment to delete token.
 */
public class OathProvisionDeleteTokenFragment extends BaseNativeFragment {
    public static String deleteTokenPageName = "oath_provision_delete_token";

    public OathProvisionDeleteTokenFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button deleteButton = view.findViewById(R.id.oath_otp_provision_wizard_delete_button);
        deleteButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click goes through the static helper, which calls the private deleteToken on
                // this instance.
                callDeleteToken(OathProvisionDeleteTokenFragment.this);
            }
        });
    }

    @Override
    public String pageName() {
        return deleteTokenPageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_provision_title;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_provision_delete_token;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(
            MainActivity activity, String pageName) {
        // Returns null for every page name.
        return null;
    }

    static void callDeleteToken(final OathProvisionDeleteTokenFragment deleteTokenFragment) {
        deleteTokenFragment.deleteToken();
    }

    private void deleteToken() {
        activity.showProgress();
        try {
            // The delete runs on the UI thread, inside the progress display.
            getHalApplication().getAuthToken().delete();
        } finally {
            activity.hideProgress(false);
            activity.getNavigator().openScreenWithData(activity.getProvisioningFragmentClass(), null);
        }
    }
}
