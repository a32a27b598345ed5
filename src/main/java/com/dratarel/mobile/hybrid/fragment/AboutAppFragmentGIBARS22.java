/*
 * Variant About screen that binds four icon, label and value rows directly instead of using the
 * parent's DataSetter: version, developer, terms of use and user manual. The last three open a URL
 * through the navigator when tapped. The developer URL comes from a string resource, and the other
 * two come from the first two items of the terms-of-use JSON asset. onViewCreated replaces the
 * parent's flow entirely, setting the title and starting the session itself.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.JsonData;

public class AboutAppFragmentGIBARS22 extends AboutAppFragment {
    /**
     * pageName returns this instead of the parent's about page name, so the variant is told apart.
     */
    public static String PAGE_NAME_GIBARS22 = "about_app_gibars22";

    /**
     * Same behaviour as the parent's helper, which is private and so cannot be reached from here.
     */
    @NonNull
    private OnSafeClickListener createUrlClickListener(String url) {
        return new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String realUrl = getHalApplication().getLocalizedString(activity, url);
                activity.getNavigator().openWeb(realUrl);
            }
        };
    }

    /**
     * rowLayout must contain the three contactus_row views, or findViewById yields null and the
     * setter calls fail.
     */
    private void bindContactRow(@NonNull View rowLayout, int iconRes, @NonNull String label, @NonNull String value) {
        ImageView iconView = rowLayout.findViewById(R.id.contactus_row_img);
        iconView.setImageResource(iconRes);

        TextView labelView = rowLayout.findViewById(R.id.contactus_row_text);
        labelView.setText(label);

        TextView valueView = rowLayout.findViewById(R.id.contactus_row_value);
        valueView.setText(value);
    }

    private void bindAppDetails(@NonNull View view) {
        String packageName = activity.getPackageName();

        // Icons are looked up by name at runtime; getIdentifier returns 0 if the drawable is
        // absent.
        View appVersionView = view.findViewById(R.id.aboutapp_version);
        bindContactRow(
                appVersionView,
                getResources().getIdentifier("ic_info", "drawable", packageName),
                getString(R.string.aboutapp_details_label_version),
                getHalApplication().getVersionName());

        View developerNameView = view.findViewById(R.id.aboutapp_developer);
        bindContactRow(
                developerNameView,
                getResources().getIdentifier("ic_developer", "drawable", packageName),
                getString(R.string.aboutapp_details_label_developer),
                getString(R.string.setting_developer_name));
        developerNameView.setOnClickListener(createUrlClickListener(getString(R.string.setting_developer_url)));

        JsonData jsonData = getHalApplication().readAssetJson(AppSettings.AssetsFiles.DATA_TERMS_OF_USE_FILE);

        View termsOfUseView = view.findViewById(R.id.aboutapp_retail_terms);
        bindContactRow(
                termsOfUseView,
                getResources().getIdentifier("ic_document", "drawable", packageName),
                getString(R.string.aboutapp_details_label_terms_of_use),
                getString((R.string.aboutapp_details_label_terms_link_1)));
        // Needs at least one asset item, and the user manual row below needs two, otherwise get
        // throws.
        termsOfUseView.setOnClickListener(createUrlClickListener(jsonData.data.get(0).getString("url")));

        View instructionsView = view.findViewById(R.id.aboutapp_user_manual);
        bindContactRow(
                instructionsView,
                getResources().getIdentifier("ic_error_warning", "drawable", packageName),
                getString(R.string.aboutapp_details_label_user_manual),
                getString((R.string.aboutapp_details_label_terms_link_2)));
        instructionsView.setOnClickListener(createUrlClickListener(jsonData.data.get(1).getString("url")));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Does not call super, so neither the parent's DataSetter rows nor the base onViewCreated
        // run, and the session start is done here instead.
        setTitle();
        activity.onSessionStart();
        bindAppDetails(view);
    }

    @Override
    public String pageName() {
        return PAGE_NAME_GIBARS22;
    }
}
