package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;

/**
 * Variant that keeps the inflated checkmark, leaves switch rows unbound and forces the toolbar
 * visible.
 */
public class SettingsFragmentGIBARS22 extends SettingsFragment {

    public static String TAG = "SettingsFragmentGIBARS22";

    @Override
    protected void hideCheckmark(View parent) {
        // the checkmark stays as inflated in this variant
    }

    @Override
    public void bindCheckboxRow(View parent, NavigationMenuItem menuItem) {
        super.bindCheckboxRow(parent, menuItem);
    }

    @Override
    public void bindSwitchRow(View parent, NavigationMenuItem settingsData) {
        // switch rows are left unbound in this variant
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated called");
        // Runs after the base setup, so this toolbar visibility is the final state.
        activity.setToolbarVisibility(View.VISIBLE);
    }

    @Override
    public boolean useBackPressed() {
        // The home-tab menu flag is set before the base back handling runs.
        AppState.INSTANCE.setHomeTabMenuPending(true);
        return super.useBackPressed();
    }
}
