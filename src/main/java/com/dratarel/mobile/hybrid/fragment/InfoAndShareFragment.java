/*
 * Lists the InfoAndShare menu items from the activity's menu provider and opens the tapped one
 * through the navigator. Each row shows only the item's title string. A tap on a non-Action item
 * sets the activity's navigateTo info-and-share flag when isMbnkSystem is false.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.model.menu.NativeMenuItemType;

import java.util.ArrayList;

public class InfoAndShareFragment extends BaseNativeFragment {

    public static final String PAGE_NAME = "info_and_share";

    @Override
    public int useTitleId() {
        return R.string.common_title_info_and_share;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_info_and_share;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Keeps a reference to the fragment, because inside the anonymous listener this refers to
        // the listener.
        final InfoAndShareFragment fragment = this;

        ListView listView = (ListView) v.findViewById(R.id.info_and_share_list_view);
        ArrayList<NavigationMenuItem> items = activity.getMenuProvider().getItems(AppMenuProvider.MenuType.InfoAndShare);
        listView.setAdapter(new InfoAndShareListAdapter(getHalApplication(), items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private void openItem(NavigationMenuItem item) {
                // Opens the item with no data, passing this fragment as the host.
                activity.getNavigator().openMenuItemWithData(item, null, fragment);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationMenuItem item = (NavigationMenuItem) parent.getItemAtPosition(position);
                openItem(item);
                // Runs after openItem, and only when isMbnkSystem is false and the item type is
                // not Action.
                if (!getHalApplication().isMbnkSystem() && !item.getType().equals(NativeMenuItemType.Action)) {
                    activity.navigateTo.setInfoAndShare(true);
                }
            }
        });
    }

    /**
     * Adapter over the same list that was passed to the superclass, read by position in getView.
     */
    private class InfoAndShareListAdapter extends ArrayAdapter<NavigationMenuItem> {

        private final ArrayList<NavigationMenuItem> items;

        public InfoAndShareListAdapter(Context context, ArrayList<NavigationMenuItem> items) {
            // Passes -1 as the resource id because getView inflates its own row layout and never
            // uses the default one.
            super(context, -1, items);
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Inflates a new row_info_and_share view for every position instead of reusing
            // convertView.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = inflater.inflate(R.layout.row_info_and_share, parent, false);
            NavigationMenuItem row = items.get(position);

            // Binds the item's title string into item_name and applies it to the row.
            new DataSetter(getHalApplication(), rowView)
                    .setText(R.id.item_name, getString(row.getTitleResId()))
                    .applyFields();

            return rowView;
        }
    }
}
