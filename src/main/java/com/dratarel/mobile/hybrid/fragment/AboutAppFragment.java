/*
 * Fills the About screen with the version, a developer name that opens the developer URL, and up
 * to three terms-of-use links read from a JSON asset. onViewCreated builds a DataSetter with the
 * fixed fields, adds one row per asset item, hides rows that have no item and applies all fields
 * at the end. A link URL may name a string resource, which is resolved first, and it is localized
 * again when tapped before the navigator opens it.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

public class AboutAppFragment extends BaseNativeFragment {
    public static String PAGE_NAME = "about";

    @NonNull
    private OnSafeClickListener createUrlClickListener(String url) {
        return new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The URL is localized at click time, not when the listener is built.
                String realUrl = getHalApplication().getLocalizedString(activity, url);
                activity.getNavigator().openWeb(realUrl);
            }
        };
    }

    /**
     * Only index 0 has a separate text view; other indices return the link view id, and
     * onViewCreated detects that by equality.
     */
    private int getTermsViewId(int tos) {
        switch (tos) {
            case 0: return R.id.aboutapp_terms_of_use_1;
            default: return getTermsLinkViewId(tos);
        }
    }

    /**
     * Indices above 2 fall back to the third link view.
     */
    private int getTermsLinkViewId(int tos) {
        switch (tos) {
            case 0: return R.id.aboutapp_terms_of_use_link_1;
            case 1: return R.id.aboutapp_terms_of_use_link_2;
            case 2:
            default: return R.id.aboutapp_terms_of_use_link_3;
        }
    }

    /**
     * Holds the fixed fields; onViewCreated adds the terms rows to this same setter.
     */
    protected DataSetter buildDataSetter(View view) {
        return new DataSetter(getHalApplication(), view)
                .setText(R.id.aboutapp_version_text, getHalApplication().getVersionName())
                .setErrorText(R.id.aboutapp_developer_text, R.string.setting_developer_name)
                .setClickListener(R.id.aboutapp_developer, createUrlClickListener(getString(R.string.setting_developer_url)))
                ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DataSetter dataSetter = buildDataSetter(view);

        // Terms of use
        JsonData jsonData = getHalApplication().readAssetJson(AppSettings.AssetsFiles.DATA_TERMS_OF_USE_FILE);
        // With an empty asset list no row is touched, so all three stay as the layout defines
        // them.
        if (!jsonData.getData().isEmpty())
            for (int idx = 0; idx < 3; idx++) {
                int linkviewId = getTermsLinkViewId(idx);

                // A row with no matching item hides its parent container; for example, two items
                // leave only index 2 hidden.
                if (idx >= jsonData.getData().size()) {
                    View tosView = (View)dataSetter.getFieldView(linkviewId).getParent();
                    tosView.setVisibility(View.GONE);
                    continue;
                }

                DataItem dataItem = jsonData.getData().get(idx);

                String title = dataItem.getString("text");
                String url = dataItem.getString("url");

                // If url names a string resource, that string replaces it; getIdentifier returns 0
                // otherwise, which keeps the raw value.
                int resourceId = getResources().getIdentifier(url, "string", getActivity().getPackageName());
                if (resourceId != 0)
                    url = getHalApplication().getString(resourceId);

                int textviewId = getTermsViewId(idx);
                // Indices 1 and 2 use one view for both text and click; index 0 puts the text on
                // the link view and the click on the separate text view.
                if (linkviewId == textviewId)
                    dataSetter.setResourceTextWithClick(linkviewId, getHalApplication().resolveStringResId(title), createUrlClickListener(url));
                else
                    dataSetter.setErrorText(linkviewId, getHalApplication().resolveStringResId(title)).setClickListener(textviewId, createUrlClickListener(url));
            }
        // Runs after every row has been added to the DataSetter.
        dataSetter.applyFields();
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_about;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_about_app;
    }
}
