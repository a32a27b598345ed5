/*
 * Shows a list of settings rows taken from the activity's settings menu. Each row's type decides
 * how it is drawn and what a click does. Switch and checkbox rows are backed by a handler fragment
 * that is built by reflection from the row item's class, and that handler both reports and flips
 * the row's state. Clicks either toggle the row and then refresh the list, or open the item
 * through the navigator. The adapter field is set in onViewCreated, and the row listeners rely on
 * it being set by then.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.hybrid.menu.RowType;
import com.dratarel.mobile.hybrid.menu.rowtype.interfaces.RowTypeSwitchInterface;

import java.util.ArrayList;

public class SettingsFragment extends BaseNativeFragment {

    /**
     * Returned by pageName(); this field is public, static and not final.
     */
    public static String PAGE_NAME = "settings";

    private ArrayAdapter adapter;

    /**
     * Subclasses can override this hook to supply their own adapter for the same items.
     */
    protected ArrayAdapter createAdapter(HalApplication halApplication, ArrayList<NavigationMenuItem> data) {
        ArrayAdapter adapter = new SettingsFragment.SettingsListAdapter(halApplication, data);
        return adapter;
    }

    protected class SettingsListAdapter extends ArrayAdapter<NavigationMenuItem> {

        protected final ArrayList<NavigationMenuItem> items;

        public SettingsListAdapter(Context context, ArrayList<NavigationMenuItem> settingsData) {
            // A resource id of -1 is passed because getView inflates each item's own layout and
            // never uses ArrayAdapter's default row view.
            super(context, -1, settingsData);
            this.items = settingsData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            NavigationMenuItem item = items.get(position);
            // A new view is inflated on every call and convertView is ignored, so rows with
            // different layouts never reuse each other's views.
            View rowView = inflater.inflate(item.getLayoutResId(), parent, false);

            // Only switch and checkbox rows get a control bound; every row type still gets a title
            // and an icon below.
            if (item.getRowType().equals(RowType.SWITCH)) {
                bindSwitchRow(rowView, item);
            } else if (item.getRowType().equals(RowType.CHECKBOX)) {
                bindCheckboxRow(rowView, item);
            }

            TextView name = rowView.findViewById(getNameViewId(item.getRowType()));
            int titleId = item.getTitleResId();
            // A title id of 0 or less shows the literal text "Error".
            name.setText(titleId > 0 ? getString(titleId) : "Error");

            int iconID = item.getIconResId();
            ImageView iconImageView = rowView.findViewById(R.id.setting_icon);
            // The icon is set only when the inflated layout has a setting_icon view and the item's
            // icon id is positive.
            if (iconImageView != null && iconID > 0) {
                iconImageView.setImageResource(iconID);
            }

            return rowView;
        }
    }

    public int getNameViewId(RowType type) {
        // SETTINGS rows use setting_name; every other row type uses setting_name_with_image.
        return type.equals(RowType.SETTINGS) ? R.id.setting_name : R.id.setting_name_with_image;
    }

    /**
     * INVISIBLE keeps the checkmark's space in the row. Subclasses may override this to keep it
     * visible.
     */
    protected void hideCheckmark(View parent) {
        ImageView img_view_checkmark = parent.findViewById(R.id.checkmark);
        img_view_checkmark.setVisibility(View.INVISIBLE);
    }

    public void bindCheckboxRow(View parent, NavigationMenuItem menuItem) {
        CheckBox check_box = parent.findViewById(R.id.setting_checkbox);
        check_box.setVisibility(View.VISIBLE);
        hideCheckmark(parent);

        // A new handler is created for each bind, and its canSwitchRowType result gives the
        // initial checked state.
        check_box.setChecked(((RowTypeSwitchInterface) createRowTypeHandler(menuItem)).canSwitchRowType(activity));

        // The listener is attached after setChecked, so setting the initial state does not trigger
        // onRowSwitchChanged.
        check_box.setOnCheckedChangeListener((compoundButton, b) -> onRowSwitchChanged(menuItem, compoundButton, b));
    }

    private void onRowSwitchChanged(NavigationMenuItem menuItem, CompoundButton view, boolean isChecked) {
        RowTypeSwitchInterface fragment = (RowTypeSwitchInterface) createRowTypeHandler(menuItem);
        // notifyDataSetChanged re-runs getView, which re-inflates the row and reads its state
        // again from a new handler.
        fragment.switchRowType(activity, getContext(), this);
        adapter.notifyDataSetChanged();
    }

    public void bindSwitchRow(View parent, NavigationMenuItem settingsData) {
        Switch switch_item = parent.findViewById(R.id.setting_switch);
        switch_item.setVisibility(View.VISIBLE);
        hideCheckmark(parent);

        // No change listener is attached here; switch rows are toggled by the list item click in
        // onViewCreated.
        switch_item.setChecked(((RowTypeSwitchInterface) createRowTypeHandler(settingsData)).canSwitchRowType(activity));
    }

    /**
     * The handler is created with the public no-argument constructor of the item's activity class.
     * If that fails, the exception is logged and null is returned.
     */
    public BaseNativeFragment createRowTypeHandler(NavigationMenuItem settingsData) {
        BaseNativeFragment fragment = null;
        try {
            fragment = (BaseNativeFragment) settingsData.getActivityClass().getConstructor().newInstance();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return fragment;
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_settings;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inside the anonymous listener, "this" is the listener, so the fragment is captured here
        // for the handler and navigator calls.
        final SettingsFragment self = this;
        ListView settingsList = view.findViewById(R.id.settings_list_view);

        ArrayList<NavigationMenuItem> data = activity.getMenuProvider().getItems(AppMenuProvider.MenuType.Settings);
        adapter = createAdapter(getHalApplication(), data);
        settingsList.setAdapter(adapter);
        settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NavigationMenuItem menu = (NavigationMenuItem) adapterView.getItemAtPosition(i);
                handleItemSelection(menu);
                // After a click on any row that is not a switch, including checkbox rows, the
                // navigation target is marked as settings unless isMbnkSystem() is true.
                if (!getHalApplication().isMbnkSystem() && menu.getRowType() != RowType.SWITCH) {
                    activity.navigateTo.setSettings(true);
                }
            }

            private void handleItemSelection(NavigationMenuItem menu) {
                if (menu.getRowType().equals(RowType.SWITCH)) {
                    RowTypeSwitchInterface rowSwitch = (RowTypeSwitchInterface) createRowTypeHandler(menu);
                    rowSwitch.switchRowType(activity, getContext(), self);
                    adapter.notifyDataSetChanged();
                } else if (menu.getRowType().equals(RowType.CHECKBOX)) {
                    RowTypeSwitchInterface rowCheckbox = (RowTypeSwitchInterface) createRowTypeHandler(menu);
                    rowCheckbox.switchRowType(activity, getContext(), self);
                    adapter.notifyDataSetChanged();
                } else {
                    // Rows that are neither switches nor checkboxes are opened through the
                    // navigator with no extra data.
                    activity.getNavigator().openMenuItemWithData(menu, null, self);
                }
            }
        });

    }
}
