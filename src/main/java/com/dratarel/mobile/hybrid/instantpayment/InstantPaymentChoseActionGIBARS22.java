/*
 * Branded variant of the action chooser that adds an options menu with a settings item, a toolbar
 * logo, an animated scan image, and an icon and label for each action layout. On every resume it
 * records in preferences whether the screen was opened from the menu or from the tab bar. Back
 * handling reads that saved value to either open home with the accounts tab marked pending or
 * defer to the parent's navigation.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.gibars22.R;

public class InstantPaymentChoseActionGIBARS22 extends InstantPaymentChoseAction {

    private static final String TAG = "InstantPaymentChoseActionGIBARS22";

    @Override
    public Integer getMenuForFragment() {
        return R.menu.ipqr_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onOptionsItemSelected would not receive the menu from
        // getMenuForFragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the settings item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.ipqr_settings_item){
            mobileInterface.openSettings();
            return  true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int useTitleId() {
        return 0;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // super must run first, because it assigns firstLayout, secondLayout, thirdLayout and
        // mobileInterface, which setActionIcons and the menu handler use.
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        loadScanImage(view);
        setActionIcons(view);
    }

    @Override
    public void onResume() {
        super.onResume();

       saveOpenFrom();
    }

    private void setActionItem(View layout, int imageResId, String text) {
        ImageView imageView = layout.findViewById(R.id.imageViewIPQRAction);
        imageView.setImageResource(imageResId);

        TextView textView = layout.findViewById(R.id.textViewIPQRActionTitle);
        textView.setText(text);
    }

    private void saveOpenFrom() {
        // With no JSON data the previously saved openFrom value is kept and only logged, so
        // returning to this screen does not overwrite the origin.
        if(getJsonData().data.isEmpty()) {
            Log.d(TAG,"JSON data  are empty, but open from " + getHalApplication().getPreferences().getString("openFrom",""));
            return;
        }
        // Any non-null "fromWhere" value, whatever its content, records the tab bar as origin; its
        // absence records the menu.
        if(getJsonData().getString("fromWhere") == null) {
            getHalApplication().getPreferences().putString("openFrom","menu");
        } else {
            getHalApplication().getPreferences().putString("openFrom","tabbar");
        }
    }

    private void setActionIcons(View view) {
        String resourcePackageName = activity.getPackageName();
        int resourceId;
        String resourceIdName;
        resourceIdName = "ic_ips_scan_button";
        // getIdentifier resolves the drawable by name at runtime in the app's package and yields 0
        // when no such drawable exists.
        resourceId = getResources().getIdentifier(resourceIdName, "drawable", resourcePackageName);
        setActionItem(firstLayout, resourceId, getString(R.string.common_instant_payment_ips_scan));

        resourceIdName = "ic_ips_show_button";
        resourceId = getResources().getIdentifier(resourceIdName, "drawable", resourcePackageName);
        setActionItem(secondLayout, resourceId, getString(R.string.common_instant_payment_ips_show));

        resourceIdName = "ic_ips_sent_payments_button";
        resourceId = getResources().getIdentifier(resourceIdName, "drawable", resourcePackageName);
        setActionItem(thirdLayout, resourceId, getString(R.string.common_instant_payment_ips_sent_payments));
    }

    private void loadScanImage(View view) {
        ImageView myImageView = view.findViewById(R.id.imageViewGif);
        // Glide decodes the drawable, including animation, into the view and ties the load to this
        // fragment's lifecycle through with(this).
        Glide.with(this).load(R.drawable.scan_qr_code).into(myImageView);
    }

    private void setupToolbar() {
        activity.setStatusBarColorDefault();
        activity.setToolbarLogo(AppCompatResources.getDrawable(getActivity(), R.drawable.ic_erste_white_logo));
        activity.setToolbarLogoVisibility(View.VISIBLE);
    }

    @Override
    public boolean useBackPressed() {
        // Defaults to an empty string when nothing was saved, which matches neither branch and
        // leads to returning false.
        String from = getHalApplication().getPreferences().getString("openFrom","");
        Log.d(TAG,"useBackPressed from  " + from);
        if(from.equalsIgnoreCase("tabbar")) {
            // If the activity or navigator is missing, the tab bar path falls through to the final
            // false.
            if(activity != null && activity.getNavigator() != null) {
                // The pending flag is set before openHome, and cleared on the menu path, so home
                // can tell which tab to select.
                AppState.INSTANCE.setHomeTabAccountsPending(true);
                activity.getNavigator().openHome();
                return true;
            }
        } else if(from.equalsIgnoreCase("menu")) {
            AppState.INSTANCE.setHomeTabAccountsPending(false);
            return super.useBackPressed();
        }
        return false;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.instant_payment_actions;
    }
}
