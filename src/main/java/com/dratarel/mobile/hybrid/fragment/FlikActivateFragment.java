/*
 * Screen with one button that opens the Flik settings path through the navigator as a web page
 * loaded with WebPageAjax. On view creation it enables the options menu, clears the shared
 * after-login redirect, and sets the rooted flag in AppState to false.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppNavigator;

public class FlikActivateFragment extends BaseNativeFragment {

    private final String activatePage = "flik_activate";

    private void openFlikWebPage(View view) {
        // The clicked view is not used; the target is always HalApplication.flikSettingsPath.
        activity.getNavigator().openPage(HalApplication.flikSettingsPath, AppNavigator.OpenAction.WebPageAjax);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
        // This is a static field shared app-wide, so any pending redirect after login is dropped
        // for every screen.
        AppSettings.PropertiesKeys.afterLoginRedirect = null;
        AppState.INSTANCE.setRooted(false);

        view.findViewById(R.id.btn_flik_activate).setOnClickListener(view1 -> openFlikWebPage(view1));
    }



    /**
     * @return name of this page/fragment
     */
    @Override
    public String pageName() {
        return activatePage;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_flik_activate;
    }

    @Override
    public int useTitleId() {
        return R.string.flik_menu_label_flik;
    }
}
