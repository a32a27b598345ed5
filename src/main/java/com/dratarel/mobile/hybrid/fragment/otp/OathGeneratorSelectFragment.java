/*
 * Lists the OTP generator menu items and opens the tapped one through the app navigator. Without a
 * valid auth token the page points to the provisioning fragment instead. onViewCreated takes the
 * items from the menu provider and wraps them in OtpGeneratorListAdapter, which builds a row with
 * title and icon for each item. It then attaches a click listener that reads the tapped item back
 * from the adapter.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;

import java.util.ArrayList;

public class OathGeneratorSelectFragment extends BaseNativeFragment {
    public static final String generatorSelectPageName = "oath_generator_select";

    @Override
    public String pageName() {
        return generatorSelectPageName;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity context, String view) {
        // Returns the provisioning fragment class when the app lacks a valid auth token; with one
        // it returns null.
        if (! context.getApp().hasValidAuthToken())
            return context.getProvisioningFragmentClass();
        return null;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_generator_select;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_menu_label_otp_generator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView listView = view.findViewById(R.id.generator_list_view);
        ArrayList<NavigationMenuItem> menuItems
                = activity.getMenuProvider().getItems(AppMenuProvider.MenuType.OtpGenerators);
        OtpGeneratorListAdapter adapter = new OtpGeneratorListAdapter(getHalApplication(), menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            private void openItem(NavigationMenuItem item) {
                activity.getNavigator().openMenuItem(item);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // getItemAtPosition reads from the adapter, so the item is the same menu entry
                // whose row was tapped.
                final NavigationMenuItem item = (NavigationMenuItem) parent.getItemAtPosition(position);
                openItem(item);
            }
        });
    }

    private class OtpGeneratorListAdapter extends ArrayAdapter<NavigationMenuItem> {
        private final ArrayList<NavigationMenuItem> menuItems;

        public OtpGeneratorListAdapter(Context context, ArrayList<NavigationMenuItem> values) {
            // The -1 layout id is never used because getView is overridden and inflates its own
            // row layout.
            super(context, -1, values);
            menuItems = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView =
                    inflater.inflate(R.layout.row_otp_generator_select, parent, false);
            TextView textView = rowView.findViewById(R.id.generator_text);
            ImageView imageView = rowView.findViewById(R.id.generator_icon);

            final NavigationMenuItem item = menuItems.get(position);
            String title;
            int titleId = item.getTitleResId();
            // Resource ids count as valid only when positive: an item without a title shows the
            // literal "Error", and one without an icon leaves the image view unchanged.
            if (titleId > 0) {
                title = getString(titleId);
            } else {
                title = "Error";
            }
            int iconId = item.getIconResId();
            if (iconId > 0) {
                imageView.setImageResource(iconId);
            }
            textView.setText(title);
            return rowView;
        }
    }
}
