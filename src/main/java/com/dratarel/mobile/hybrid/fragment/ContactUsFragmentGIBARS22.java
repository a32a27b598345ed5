/*
 * Replaces the single contact list with three RecyclerViews: basic info, contact center and
 * additional data. The inherited onViewCreated calls the overriding bindList, which reads the same
 * contact asset and splits it by position with splitItems; bindViews then wires one
 * ContactUsAdapter per list before addDecorations adds dividers. Each adapter shows social entries
 * in a social row and all other entries in a link row. A tap goes through onItemSelected, which
 * filters by the inherited supportedTypes and performs the action with owner as the launching
 * fragment.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.viewholder.ViewHolderContactSocial;
import com.dratarel.mobile.hybrid.viewholder.ViewHolderContactUs;
import com.dratarel.mobile.hybrid.views.CustomDividerItemDecoration;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.util.ArrayList;
import java.util.List;

public class ContactUsFragmentGIBARS22 extends ContactUsFragment {

    public static String gibarsPageName = "ContactUsFragmentGIBARS22";

    RecyclerView basicInfoList, contactCenterList, addDataList;
    List<DataItem> basicInfoItems, contactCenterItems, addDataItems;
    ContactUsAdapter basicInfoAdapter, contactCenterAdapter, addDataAdapter;
    /**
     * Set to this in bindList; passed to launchScreen as the fragment opening a native screen.
     */
    AbstractBaseFragment owner;

    /**
     * Mirrors the base fragment's tap handling; the error string is named by its full path because
     * the R imported here is the variant's.
     */
    private void performAction(String type, String value, AbstractBaseFragment owner) {
        switch (type) {
            case "phone":
                activity.getNavigator().dialPhone(value);
                break;
            case "email":
                activity.getNavigator().sendEmail(value, null, null, null, null);
                break;
            case "web":
            case "social":
            case "web_no_title":
                value = getHalApplication().getLocalizedString(activity, value);
                activity.getNavigator().openWeb(value);
                break;
            case "share":
                activity.getNavigator().shareApp();
                break;
            case "native":
                try {
                    activity.getNavigator().launchScreen(Class.forName(value), null, owner);
                } catch (ClassNotFoundException e) {
                    activity.showMessage(com.dratarel.mobile.hybrid.R.string.common_label_error_no_app);
                    AppLogger.logExceptionWithMessage(e, "Error occurred while opening new activity:");
                }
                break;
        }

    }

    private void onItemSelected(DataItem item) {
        String value = item.getString("value");
        String type = item.getString("type");

        if (supportedTypes.contains(type)) {
            performAction(type, value, owner);
        }
    }

    /**
     * Position decides the list: entries 0–5 go to basic info, 7–8 to contact center and 10 onward
     * to additional data, while entries 6 and 9 go to no list. For example, 12 entries give lists
     * of 6, 2 and 2. The three lists are created fresh on each call, so repeated binds do not
     * accumulate entries.
     */
    private void splitItems(JsonData jsonData) {
        basicInfoItems = new ArrayList<>();
        contactCenterItems = new ArrayList<>();
        addDataItems = new ArrayList<>();
        int count = 0;

        for (int i = 0; i < jsonData.size(); i++) {
            if (count < 6) {
                basicInfoItems.add(jsonData.get(i));
            } else if (count >= 7) {
                if (count < 9) {
                    contactCenterItems.add(jsonData.get(i));
                } else if (count >= 10) {
                    addDataItems.add(jsonData.get(i));
                }
            }
            count++;
        }
    }

    /**
     * Both view types bind from the item's icon, value and textId; the label id is resolved from
     * the lowercased textId.
     */
    private class ContactUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final List<DataItem> items;

        public ContactUsAdapter(Context context, List<DataItem> items) {
            this.context = context;
            this.items = items;
        }

        private void onItemClicked(DataItem item, View view) {
            onItemSelected(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            String type = items.get(position).getString("type");

            // View type 0 means social and gets ViewHolderContactSocial; every other type,
            // including null, is 1 and gets the link row.
            if (type != null && type.equals("social")) {
                return 0;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Choose the layout based on the view type
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.row_contact_us_social, parent, false);
                return new ViewHolderContactSocial(view);
            } else {
                View view = inflater.inflate(R.layout.row_contact_us_link, parent, false);
                return new ViewHolderContactUs(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DataItem item = items.get(position);
            String icon = item.getString("icon");
            String value = item.getString("value");
            // textId is lowercased before lookup, so every entry needs one.
            int labelID = getHalApplication().resolveStringResId(item.getString("textId").toLowerCase());

            if (holder instanceof ViewHolderContactSocial) {
                ViewHolderContactSocial viewHolderContactSocial = (ViewHolderContactSocial) holder;
                // Social rows get only the label and icon, no value text.
                viewHolderContactSocial.bind(context.getString(labelID), icon);
            } else if (holder instanceof ViewHolderContactUs) {
                ViewHolderContactUs viewHolderContactUs = (ViewHolderContactUs) holder;
                viewHolderContactUs.bind(context.getString(labelID), value, icon);
            }

            // The listener is set on each bind so a recycled holder acts on its current item.
            holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
        }
    }

    private void addDecorations() {
        // One decoration instance is shared by all three lists.
        RecyclerView.ItemDecoration itemDecoration = createDecoration();

        basicInfoList.addItemDecoration(itemDecoration);
        addDataList.addItemDecoration(itemDecoration);
        contactCenterList.addItemDecoration(itemDecoration);
    }

    @NonNull
    private RecyclerView.ItemDecoration createDecoration() {
        return new CustomDividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.row_divider));
    }

    /**
     * Needs splitItems to have run first, since each adapter is given the matching item list.
     */
    private void bindViews(View rootView) {
        basicInfoList = rootView.findViewById(R.id.contact_us_basic_info_list_view);
        contactCenterList = rootView.findViewById(R.id.contact_us_contact_center_list_view);
        addDataList = rootView.findViewById(R.id.contact_add_data_list_view);

        basicInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        contactCenterList.setLayoutManager(new LinearLayoutManager(getContext()));
        addDataList.setLayoutManager(new LinearLayoutManager(getContext()));

        basicInfoAdapter = new ContactUsAdapter(getContext(), basicInfoItems);

        basicInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        basicInfoList.setAdapter(basicInfoAdapter);

        contactCenterAdapter = new ContactUsAdapter(getContext(), contactCenterItems);

        contactCenterList.setLayoutManager(new LinearLayoutManager(getContext()));
        contactCenterList.setAdapter(contactCenterAdapter);

        addDataAdapter = new ContactUsAdapter(getContext(), addDataItems);

        addDataList.setLayoutManager(new LinearLayoutManager(getContext()));
        addDataList.setAdapter(addDataAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Only calls through; the list setup happens in bindList, reached from the base class's
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void bindList(View rootView) {
        JsonData jsonData;
        // Set before anything is bound so taps launch screens with this fragment as owner.
        owner = this;
        jsonData = getHalApplication().readAssetJson(AppSettings.AssetsFiles.LIST_CONTACT_US_FILE);

        // Items are split only when the asset has data; the views and dividers are bound
        // regardless.
        if (jsonData != null && !jsonData.getData().isEmpty()) {
            splitItems(jsonData);
        }
        bindViews(rootView);
        addDecorations();
    }
}
