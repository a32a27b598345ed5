/*
 * Builds the rows of the navigation menu from NavigationMenuItem entries, choosing a layout by
 * each item's type and by whether the parent is a GridView. Actionable types get an icon, a title
 * and an optional badge, headers and titles get formatted text, and the client info row wires
 * logout and client selection to the MainActivity. The client info row is kept in clientInfoView
 * so that updateClientName and updateLastLogin can change it later. Those two methods do nothing
 * until that row has been built. isEnabled makes only the actionable types selectable, matching
 * the first group in getView.
 */
package com.dratarel.mobile.hybrid.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.Drawables;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.hybrid.widget.BadgeTextView;
import com.dratarel.mobile.model.menu.NativeMenuItemType;

import java.util.List;

// Adapter supporting different row types.
public class NavigationMenuAdapter extends ArrayAdapter<NavigationMenuItem> {
    private MainActivity activity;
    protected final Context context;
    /**
     * getCount, getView, getMenuItem and isEnabled all read this list, not the one held by
     * ArrayAdapter.
     */
    protected List<NavigationMenuItem> items;
    /**
     * Set when getView builds the client info row; null until then, which turns the two update
     * methods into no-ops.
     */
    protected View clientInfoView;
    protected MainActivity.ActionBarState actionBarState;
    /**
     * Null when either of the shorter constructors is used; the client info row dereferences it
     * without a check, so that row type needs the full constructor.
     */
    protected HalApplication.ClientInfo clientInfo;
    protected boolean useGrid;

    /**
     * Passes null actionBarState and clientInfo and no grid flag to the full constructor.
     */
    public NavigationMenuAdapter(Context context, MainActivity activity,
            List<NavigationMenuItem> data) {
        this(context, activity, data, null, null, false);
    }

    /**
     * Passes null actionBarState and clientInfo to the full constructor.
     */
    public NavigationMenuAdapter(Context context, MainActivity activity,
            List<NavigationMenuItem> data, boolean useGrid) {
        this(context, activity, data, null, null, useGrid);
    }

    public NavigationMenuAdapter(Context context, MainActivity activity,
            List<NavigationMenuItem> data, MainActivity.ActionBarState actionBarState,
            HalApplication.ClientInfo clientInfo, boolean useGrid) {
        // drawer_row is only the superclass's default resource; getView inflates its own layout
        // for every row.
        super(context, R.layout.drawer_row, data);
        this.activity = activity;
        this.context = context;
        items = data;
        this.actionBarState = actionBarState;
        this.clientInfo = clientInfo;
        this.useGrid = useGrid;
    }

    /**
     * Falls back to the literal "Error" when the lookup throws, for example when an item's
     * titleResId is still 0 because it was never resolved.
     */
    protected String getResourceString(int resId) {
        try {
            return getActivity().getString(resId);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return "Error";
    }

    public MainActivity.ActionBarState getActionBarState() {
        return actionBarState;
    }

    public MainActivity getActivity() {
        return activity;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the current list.
     */
    public NavigationMenuItem getMenuItem(int index)
    {
        return items.get(index);
    }

    public List<NavigationMenuItem> getItems() {
        return items;
    }

    /**
     * An empty or null name leaves both the view and clientInfo unchanged.
     */
    protected void updateClientName(String name) {
        if (clientInfoView != null && !TextUtils.isEmpty(name)) {
            clientInfo.setAddress(name);
            TextView clientNameValue = (TextView)clientInfoView
                    .findViewById(R.id.clientinfo_client_name);
            clientNameValue.setText(name);
        }
    }

    /**
     * Replaces the list that the overridden methods read; the list given to the superclass
     * constructor stays as it was.
     */
    public void setItems(List<NavigationMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * convertView is ignored, so every call inflates a new row.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View row;
        NavigationMenuItem item = items.get(position);
        NativeMenuItemType itemType = item.getType();
        // The grid layout is chosen by the parent's class, so one adapter can serve both a drawer
        // list and a dashboard grid.
        boolean rowTypeIsGrid = parent instanceof GridView;

        switch (itemType) {
            case Native:
            case WebViewAjax:
            case WebViewLoad:
            case Action:
            case ActionOpenWeb:
                ImageView imageView;
                TextView textView;
                if (rowTypeIsGrid) {
                    row = inflater.inflate(R.layout.row_dash_grid, parent, false);
                    imageView = (ImageView) row.findViewById(R.id.grid_row_image);
                    textView = (TextView) row.findViewById(R.id.grid_row_text);
                    row.setBackgroundColor(Color.TRANSPARENT);
                    // When this resource flag is set, the ripple in the activity's primary color
                    // replaces the transparent background set just above.
                    if (context.getResources().getBoolean(R.bool.enable_dash_view_select_background)) {
                        row.setBackground(Drawables.createRippleDrawable(getActivity().getPrimaryColor()));
                    }
                } else {
                    row = inflater.inflate(R.layout.drawer_row, parent, false);
                    imageView = (ImageView) row.findViewById(R.id.drawer_row_icon);
                    textView = (TextView) row.findViewById(R.id.drawer_row_text);
                }

                // An icon id of 0 means the icon name was not resolved, so the layout's own image
                // is kept.
                int icon = item.getIconResId();
                if (icon != 0)
                    imageView.setImageResource(icon);
                // Badges are keyed by icon resource; they are skipped when clientInfo is null, as
                // the shorter constructors leave it.
                if (clientInfo != null && icon == R.drawable.ic_menu_communication_center)
                    updateBadge(row, clientInfo.getUnreadMessages());
                if (clientInfo != null && icon == R.drawable.ic_menu_edocuments)
                    updateBadge(row, clientInfo.getOpenEinvoicesCount());

                // For an item whose title never resolved, this shows "Error".
                String text = getResourceString(item.getTitleResId());

                textView.setText(text);
                // Hidden items are still shown and still selectable; only the icon is faded to a
                // quarter opacity.
                if (item.isHidden())
                    imageView.setAlpha(0.25f);
                break;
            case NativeHeader:
                row = inflater.inflate(R.layout.drawer_row_header, parent, false);
                TextView headerText = (TextView) row.findViewById(R.id.drawer_row_header_text);
                if (headerText != null) {
                    String headText = getResourceString(item.getTitleResId());
                    headerText.setText(headText);
                }
                break;
            case Title:
                row = inflater.inflate(R.layout.drawer_row_title, parent, false);
                TextView titleTextView = (TextView) row.findViewById(R.id.drawer_row_header_text);
                String titleText = getResourceString(item.getTitleResId());
                // Sentence case: "MY ACCOUNTS" becomes "My accounts". The empty check keeps
                // charAt(0) from throwing.
                if (!TextUtils.isEmpty(titleText)) {
                    titleText = Character.toUpperCase(titleText.charAt(0)) +
                            titleText.substring(1).toLowerCase();
                }
                titleTextView.setText(titleText);
                break;
            case NativeClientInfo:
                row = inflater.inflate(R.layout.drawer_row_client_info, parent, false);
                TextView lastLoginLabel = (TextView)row.findViewById(R.id
                        .clientinfo_last_login_label);
                TextView logoutLabel = (TextView)row.findViewById(R.id.drawer_row_logout);
                // The labels are filled from string resources here, before updateLastLogin may
                // lowercase the last login label.
                if (null != lastLoginLabel) {
                    lastLoginLabel.setText(activity.getResources().getString(R.string
                            .common_menu_label_lastlogin));
                }
                if (null != logoutLabel) {
                    logoutLabel.setText(activity.getResources().getString(R.string.menu_top_logout));
                }
                View logoutLayout = (LinearLayout) row.findViewById(R.id.drawer_row_logout_layout);
                if (null != logoutLayout) {
                    logoutLayout.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            getActivity().logout();
                        }
                    });
                }
                View clientSelector = row.findViewById(R.id.clientinfo_client_selector);
                if (null != clientSelector) {
                    clientSelector.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            getActivity().onClientSelectorClicked(v);
                        }
                    });
                }
                // Must be stored before the two calls below, because both return early while
                // clientInfoView is null.
                clientInfoView = row;
                // The name is shown in the client name field and also written into clientInfo's
                // address.
                updateClientName(clientInfo.getName());
                updateLastLogin(clientInfo.getLastLogin());
                break;
            // Any other type is logged and produces a null row.
            default:
                AppLogger.logInfo("Unknown adapter type.");
                row = null;
                break;
        }
        return row;
    }

    /**
     * A null or zero count leaves the badge view as inflated, so it shows only for positive or
     * negative counts.
     */
    protected void updateBadge(View row, Integer badgeNumber) {
        if (row == null) {
            return;
        }

        if (badgeNumber != null && badgeNumber != 0) {
            BadgeTextView badgeTextView = (BadgeTextView) row.findViewById(R.id.drawer_row_badge);

            if (badgeTextView != null) {
                badgeTextView.setBadgeNumber(badgeNumber);
            }
        }
    }

    /**
     * Also writes the value back into clientInfo, so a later rebuild of the row shows the same
     * text.
     */
    protected void updateLastLogin(String lastLoginValue) {
        if (clientInfoView == null) {
            return;
        }
        if (!TextUtils.isEmpty(lastLoginValue)) {
            clientInfo.setLastLogin(lastLoginValue);
            TextView lastLoginTextView = (TextView)clientInfoView.findViewById(R.id
                    .clientinfo_last_login);
            lastLoginTextView.setText(lastLoginValue);
            TextView lastLoginLabel = (TextView)clientInfoView.findViewById(R.id
                    .clientinfo_last_login_label);
            // The label text is lowercased on each call, for example "Last login" becomes "last
            // login".
            String lastLoginLabelString = lastLoginLabel.getText().toString().toLowerCase();
            lastLoginLabel.setText(lastLoginLabelString);
        }
    }

    /**
     * Switching on a null type throws NullPointerException, so every item needs a type, which
     * configure leaves null when strType is invalid.
     */
    @Override
    public boolean isEnabled(int position) {
        NavigationMenuItem item = items.get(position);
        NativeMenuItemType itemType = item.getType();

        switch (itemType) {
            case Native:
            case WebViewAjax:
            case WebViewLoad:
            case Action:
            case ActionOpenWeb:
                return true;
        }
        return  false;
    }
}
