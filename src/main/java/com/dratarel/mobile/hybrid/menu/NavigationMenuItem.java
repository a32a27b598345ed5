/*
 * Describes one native menu entry built from string settings. configure turns the strings into a
 * NativeMenuItemType, drawable and string resource ids, a row type, a visibility setting and
 * either a target string or a class from the AppMenuProvider. All of these steps run in one try
 * block, so the first failing step logs the error and leaves the remaining fields at their
 * defaults while the item is still returned. NavigationMenuAdapter later reads the type, ids and
 * hidden flag to build and enable rows.
 */
package com.dratarel.mobile.hybrid.menu;

import android.text.TextUtils;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.menu.NativeMenuItemType;

public class NavigationMenuItem {
    private NativeMenuItemType type;
    private String languageId;
    /**
     * 0 stands for an unresolved icon or title; the adapter skips an icon of 0.
     */
    private int iconResId = 0;
    private int titleResId = 0;
    private RowType rowType = RowType.SETTINGS;
    private JsonData.Show show = null;
    private boolean hidden = false;
    private Class activityClass = null;
    private String target = null;

    /**
     * Both are used only by configure, to resolve resource ids and the class for Native items.
     */
    HalApplication application;
    AppMenuProvider menuProvider;

    public NavigationMenuItem(HalApplication application, AppMenuProvider provider) {
        this.application = application;
        menuProvider = provider;
    }

    /**
     * Sets data for this instance of {@link NavigationMenuItem}.
     * @param strType - name of {@link NativeMenuItemType}
     * @param strIcon - icon set with {@link #iconResId} for this {@link NavigationMenuItem}
     * @param strTitle - name of string resource on device
     * @param strTarget - URL or activity class
     * @param strShow - {@link com.dratarel.mobile.model.JsonData.Show} enum value
     * @param strHidden - is item hidden?
     * @param strRowType - Row layout type.
     * @return this {@link NavigationMenuItem}
     */
    public NavigationMenuItem configure(
            String strType, String strIcon,  String strTitle, String strTarget,
            String strShow, String strHidden, String strRowType, String languageId) {
        // An unknown strType makes valueOf throw IllegalArgumentException before anything else is
        // set, leaving type null.
        try {
            type = NativeMenuItemType.valueOf(strType);
            // Uppercasing lets "image" select IMAGE; a name matching no constant throws and ends
            // configure.
            if (strRowType != null)
                rowType = RowType.valueOf(strRowType.toUpperCase());

            if (!TextUtils.isEmpty(strIcon))
                iconResId = application.getDrawableResId(strIcon);

            // An empty or missing title falls back to the blank label resource, so it never stays
            // 0 on this path.
            if (!TextUtils.isEmpty(strTitle))
                titleResId = application.findStringResId(strTitle, false);
            else
                titleResId = com.dratarel.mobile.hybrid.R.string.common_label_blank;

            // An empty languageId keeps any value set by an earlier configure call.
            if (!TextUtils.isEmpty(languageId))
                this.languageId = languageId;

            // Native items resolve a class and keep target null; the three URL or action types
            // keep the raw string; header, title and client info types set neither.
            switch (type) {
                case WebViewAjax:
                case WebViewLoad:
                    target = strTarget;
                    break;
                case Native:
                    activityClass = menuProvider.getFragmentClass(strTarget);
                    break;
                case ActionOpenWeb:
                    target = strTarget;
                    break;
                case Action:
                    target = strTarget;
                    break;
            }

            // valueOf is case-sensitive here, unlike the row type, so the text must match a Show
            // constant exactly.
            if (strShow != null)
                show = JsonData.Show.valueOf(strShow);

            // Only "true" in any letter case hides the item; "yes" or "1" give false.
            if(strHidden != null)
                hidden = Boolean.valueOf(strHidden);

        } catch (Exception ex) {
            AppLogger.logTaggedException("Error building menu item: "  + strTitle + ".", ex);
        }

        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    /**
     * SETTINGS maps to row_settings; SWITCH, IMAGE and CHECKBOX all map to row_settings_image.
     */
    public int getLayoutResId() {
        if (rowType.equals(RowType.SETTINGS))
            return R.layout.row_settings;
        else
            return R.layout.row_settings_image;
    }

    public RowType getRowType() {
        return rowType;
    }

    public JsonData.Show getShow() {
        return show;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public NativeMenuItemType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public boolean isHidden() {
        return hidden;
    }

    public enum PhoneSupportedViews {
        FingerprintFeature
    }
}
