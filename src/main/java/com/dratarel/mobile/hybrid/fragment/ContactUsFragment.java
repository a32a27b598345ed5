/*
 * Builds the contact screen from a bundled JSON list and acts on taps. bindList, called from
 * onViewCreated, reads the asset, fills a ListView through ContactUsListAdapter and installs a
 * click listener. Each entry's type picks its row layout and how its value is shown. On tap,
 * entries whose type is in supportedTypes are routed to the navigator by type (dial, email, open
 * web, share, or launch a screen by class name), and any other type, such as title, does nothing.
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

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.PhoneCountryConverter;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class ContactUsFragment extends BaseNativeFragment {

    public static String contactUsPage = "contact_us";
    /**
     * Only these types react to taps; title rows and rows with a null type are not in the set, so
     * contains returns false for them.
     */
    public static final HashSet<String> supportedTypes = new HashSet<>(Arrays.asList("phone", "email", "web", "social", "native", "share", "web_no_title"));

    public void bindList(View view) {
        JsonData jsonData = getHalApplication().readAssetJson(AppSettings.AssetsFiles.LIST_CONTACT_US_FILE);
        ListView listView = view.findViewById(R.id.contact_us_list_view);

        listView.setAdapter(new ContactUsListAdapter(activity, jsonData.getData()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private void dispatchAction(String type, String value) {
                if (type.equals("phone")) {
                    activity.getNavigator().dialPhone(value);
                } else if (type.equals("email")) {
                    activity.getNavigator().sendEmail(value, null, null, null, null);
                } else if (type.equals("web") || type.equals("social") || type.equals("web_no_title")) {
                    // Web-like values go through getLocalizedString before opening, the same as when they
                    // are displayed.
                    value = getHalApplication().getLocalizedString(activity, value);
                    activity.getNavigator().openWeb(value);
                } else if (type.equals("share")) {
                    activity.getNavigator().shareApp();
                } else if (type.equals("native")) {
                    try {
                        // For native, value must be a fully qualified class name; if no such class
                        // exists the user sees the no-app message and the exception is logged
                        // rather than thrown out of the tap.
                        activity.getNavigator().launchScreen(Class.forName(value), null, ContactUsFragment.this);
                    } catch (ClassNotFoundException e) {
                        activity.showMessage(R.string.common_label_error_no_app);
                        AppLogger.logExceptionWithMessage(e, "Error occurred while opening new activity:");
                    }
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataItem item = (DataItem) parent.getItemAtPosition(position);
                String value = item.getString("value");
                String type = item.getString("type");

                if (supportedTypes.contains(type)) {
                    dispatchAction(type, value);
                }
            }
        });
    }

    /**
     * Called only for link rows (phone, email, web and any other type without its own layout),
     * right after inflation, with the row's icon name.
     */
    protected void bindLinkRow(View rowView, String iconString) {
        // no specific action should be done here. derived class may change this behavior
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_contact_us;
    }

    @Override
    public String pageName() {
        return contactUsPage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindList(view);
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String className) {
        return null;
    }

    private class ContactUsListAdapter extends ArrayAdapter<DataItem> {
        private final List<DataItem> items;

        public ContactUsListAdapter(Context context, List<DataItem> items) {
            super(context, -1, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DataItem item = items.get(position);
            String icon = item.getString("icon");
            String type = item.getString("type");
            String value = item.getString("value");
            // Read for every row but used only when the value matches the one link checked below.
            String inflowString = ContactUsFragment.this.getResources().getString(R.string.contactus_details_label_inflow);

            // Layout choice by type: null uses the plain row, social, title, native, share and
            // web_no_title have dedicated layouts, and everything else, e.g. phone, email or web,
            // uses the link row.
            if (type == null) {
                rowView = inflater.inflate(R.layout.row_contact_us, parent, false);
            } else if (type.equals("social")) {
                rowView = inflater.inflate(R.layout.row_contact_us_social, parent, false);
            } else if (type.equals("title")) {
                rowView = inflater.inflate(R.layout.row_contact_us_title, parent, false);
            } else if (type.equals("native") || type.equals("share") || type.equals("web_no_title")) {
                rowView = inflater.inflate(R.layout.row_contact_us_single_text, parent, false);
            } else {
                rowView = inflater.inflate(R.layout.row_contact_us_link, parent, false);

                // get type specific views
                bindLinkRow(rowView, icon);

                // For phone type add prefix beside phone number
                if ("phone".equals(type)) {
                    // Only the displayed value gets the country prefix; the tap handler dials the
                    // raw value from the item.
                    value = PhoneCountryConverter.addCountryPrefix(activity, value);
                }
            }

            // Localized after the layout choice so both web (link row) and web_no_title
            // (single-text row) show the same text that is opened on tap.
            if ("web".equals(type) || "web_no_title".equals(type)) {
                value = getHalApplication().getLocalizedString(activity, value);
            }

            // Every layout is filled through the same view ids; DataSetter collects the fields and
            // applyFields writes them. The label comes from textId resolved to a string resource,
            // and one specific link value is shown as the inflow label instead.
            new DataSetter(getHalApplication(), rowView)
                    .setText(R.id.contactus_row_text, getString(getHalApplication().resolveStringResId(item.getString("textId"))))
                    .setText(R.id.contactus_row_value, Objects.equals(value, "https://online.bank.example/instrukcijaPL/InstrukcijaPrilivPL.aspx") ? inflowString : value)
                    .setImageByName(R.id.contactus_row_icon, item.getString("icon"))
                    .applyFields();

            return rowView;
        }
    }
}
