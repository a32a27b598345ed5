/*
 * Variant of the language screen whose rows show a flag image and a checkbox; tapping a row's
 * checkbox picks its language through the same selectLanguage path as a row click.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.model.DataItem;

@SuppressWarnings("unused")
public class ChangeLanguageFragmentGIBARS22 extends ChangeLanguageFragment {
    public static String gibarsPageName = "ChangeLanguageFragmentGIBARS22";

    private void onCheckboxClick(DataItem item, View checkBox) {
        String languageId = item.getString("languageId");

        selectLanguage(languageId);
    }

    @Override
    protected void setLanguageIcon(View rowView, String iconString) {
        ImageView flagImageView = rowView.findViewById(R.id.language_flag_icon);

        // A null icon hides the flag; a name with no matching drawable (id 0) leaves the image as
        // inflated. The themed background set afterwards replaces the one the base adapter
        // applied.
        if (iconString != null) {
            int iconResourceId =
                    getResources().getIdentifier(iconString, "drawable", activity.getPackageName());

            if (iconResourceId != 0) {
                flagImageView.setImageResource(iconResourceId);
            }
        } else {
            flagImageView.setVisibility(View.GONE);
        }

        rowView.setBackgroundResource(R.drawable.dr_themed_row);
    }

    @Override
    protected void bindRowState(View rowView, DataItem item, int position, boolean isSelected) {
        CheckBox checkBox = rowView.findViewById(R.id.language_checkbox);

        // The listener is attached again on each bind and captures this row's item.
        checkBox.setChecked(isSelected);
        checkBox.setOnClickListener(view -> onCheckboxClick(item, view));
    }
}
