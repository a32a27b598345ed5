/*
 * Overrides the parent's onViewCreated without calling it, so the list set-up there does not run.
 * Instead it binds three fixed rows (profile, about app, share app) from an asset JSON file and
 * the InfoAndShare menu items. bindViews pairs the Nth JSON entry with the Nth menu item by index,
 * so both need at least three entries in the same order. Each row takes its icon from a drawable
 * name and its text from a translation key, and a tap opens the matching menu item with the whole
 * JSON as data.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.util.ArrayList;

public class InfoAndShareFragmentGIBARS22 extends InfoAndShareFragment {

    public static final String GIBARS_PAGE_NAME = "info_and_share_gibars22";
    /**
     * Host passed to the navigator when a row is tapped. It is set to this in onViewCreated before
     * any row is bound.
     */
    AbstractBaseFragment hostFragment;

    private void setRowImageAndText(View v, int imgId, String value) {
        ImageView imageView = v.findViewById(R.id.info_and_share_row_img);
        imageView.setImageResource(imgId);

        TextView textView = v.findViewById(R.id.info_and_share_row_value);
        textView.setText(value);
    }

    private void openMenuItem(NavigationMenuItem item, JsonData data, View v) {
        // The tapped view is not used; the item, the data and hostFragment decide what opens.
        activity.getNavigator().openMenuItemWithData(item, data, hostFragment);
    }

    private void bindRow(View row, DataItem data, NavigationMenuItem item, JsonData jsonData) {
        String packageName = activity.getPackageName();

        final String textTranslationKey = data.getString("text");
        final String img = data.getString("icon");

        row.setOnClickListener(v1 -> openMenuItem(item, jsonData, v1));

        // Looks up the drawable by the name given in "icon"; getIdentifier returns 0 when no
        // drawable has that name.
        int imgId = getResources().getIdentifier(img, "drawable", packageName);
        // Turns the "text" key into a string resource id through the application, then loads the
        // string.
        String value = getString(getHalApplication().resolveStringResId(textTranslationKey));

        setRowImageAndText(row, imgId, value);
    }

    @Override
    public String pageName() {
        return GIBARS_PAGE_NAME;
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        // Because super.onViewCreated is skipped, the title and session start are handled here.
        setTitle();
        activity.onSessionStart();
        hostFragment = this;

        bindViews(v);

    }

    public void bindViews(View parentRow) {
        // Reads the JSON directly from assets, while the menu items come from the menu provider.
        // The two are joined only by position.
        final JsonData jsonData = getHalApplication().readAssetJson(AppSettings.AssetsFiles.MENU_INFO_AND_SHARE_FILE);
        ArrayList<NavigationMenuItem> items = activity.getMenuProvider().getItems(AppMenuProvider.MenuType.InfoAndShare);

        // profile
        DataItem profile = jsonData.get(0);
        View row1 = parentRow.findViewById(R.id.view_profile);
        // Entry 0 and menu item 0 form the profile row; the entries that follow use indexes 1 and
        // 2 the same way.
        bindRow(row1, profile, items.get(0), jsonData);

        // about app
        DataItem about = jsonData.get(1);
        View row2 = parentRow.findViewById(R.id.view_about_app);
        bindRow(row2, about, items.get(1), jsonData);

        // share app
        DataItem share = jsonData.get(2);
        View row3 = parentRow.findViewById(R.id.view_share_app);
        bindRow(row3, share, items.get(2), jsonData);
    }
}
