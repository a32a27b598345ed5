/*
 * Builds the app's navigation menus from JSON, filtering each entry by login state, device
 * support, user type, translation and language. loadAll reads a view-to-fragment map and five menu
 * lists from asset files. setItems can later refill four of the lists from a JSON string, and
 * getItems hands out the same list objects, so callers see each refill. getFragmentClass resolves
 * a view name through the loaded map.
 */
package com.dratarel.mobile.hybrid.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.web.ClientType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppMenuProvider {

    /**
     * Maps view names to fully qualified fragment class names; when the asset file repeats a view,
     * the last entry read wins.
     */
    HashMap<String, String> fragmentByView = new HashMap<>();

    ArrayList<NavigationMenuItem> preLoginItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> postLoginItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> dashItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> settingsItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> infoAndShareItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> otpGeneratorItems = new ArrayList<>();
    ArrayList<NavigationMenuItem> instantPaymentItems = new ArrayList<>();

    public enum MenuType {
        PreLogin,
        Dash,
        PostLogin,
        Settings,
        InfoAndShare,
        OtpGenerators,
        InstantPayment
    }

    private HalApplication app;

    public AppMenuProvider(HalApplication app) {
        this.app = app;
    }

    private void populateItems(JsonData json, List<NavigationMenuItem> items) {
        // Clearing first means a null source leaves the list empty, and an exception mid-loop
        // leaves only the items added before it.
        items.clear();

        if(json == null)
            return;

        for(DataItem i : json.getData()) {
            String type = i.getString("type");
            String rowType = i.getString("rowType");
            String iconClassName = i.getString("icon");
            String titleValue = i.getString("text");
            String viewName = i.getString("view");
            String showMode = i.getString("show");
            String disabled = i.getString("disabled");
            String languageId = i.getString("languageId");

            // Holds comma-separated ClientType names, each passed to ClientType.valueOf. An
            // unknown name, or one with a leading space as in "A, B", throws and stops populating.
            String userType = i.getString("allowedUserTypeId");
            String[] userTypeArray = null;
            if (userType != null)
                userTypeArray = userType.split(",");

            boolean detected = false;
            boolean sessionActive = app.isSessionActive();
            //Items with a show mode appear only as post-login items while logged in, or pre-login items while logged out
            if(showMode != null
                    && (!sessionActive || !showMode.equalsIgnoreCase(JsonData.Show.PostLoginOnly.name()))
                    && (sessionActive || !showMode.equalsIgnoreCase(JsonData.Show.PreLoginOnly.name())))
                continue;

            if(isFingerprintHidden(viewName)) {
                continue;
            }

            // The user-type restriction is ignored while the client type is null.
            if(userTypeArray != null && app.getClientInfo().getClientType() != null) {
                for(String u : userTypeArray) {
                    if(app.getClientInfo().getClientType() == ClientType.valueOf(u))
                        detected = true;
                }
                //Check if menu item is configured to show on specific user type. Skip otherwise
                if(!detected)
                    continue;
            }

            NavigationMenuItem item = new NavigationMenuItem(app, this)
                    .configure(type, iconClassName, titleValue, viewName, showMode, disabled, rowType,
                    languageId);

            String lang = app.getSettings().getLanguages().getLanguageId();

            if (titleValue != null) {
                if (item.getTitleResId() == 0) {
                    //Do not show items whose text key has no translation resource
                    AppLogger.logInfo("AppMenuProvider.java: Hiding NavigationMenuItem with text key <" +
                            titleValue +
                            "> since there are no available translations.");
                    continue;
                }
            }

            // Items with a languageId appear only when it equals the current language; items
            // without one appear for every language.
            if (languageId != null && !lang.equals(languageId)) {
                continue;
            }
                items.add(item);

        }
    }

    //Hide the fingerprint tile if the feature is not allowed in settings or not supported on the device
    private boolean isFingerprintHidden(String viewName) {
        // The match is case-insensitive and the setting defaults to false, so the tile stays
        // hidden unless app.allow.fingerprint is true and the device supports fingerprints.
        String fingerprintFeatureTile = NavigationMenuItem.PhoneSupportedViews.FingerprintFeature.toString();
        return viewName != null &&
                viewName.equalsIgnoreCase(fingerprintFeatureTile) &&
                  (!app.getSettings().getBooleanProperty("app.allow.fingerprint", false) ||
                  !BaseNativeFragment.isFingerPrintSupported(app.getApplicationContext()));
    }

    private void loadFragmentMap(String fileName, HashMap<String, String> map) {
        try {
            StringBuffer buffer = app.readAssetText(fileName);
            // This file is parsed with Gson directly, while menu files go through readAssetJson.
            // Any failure is logged and leaves the map with the entries put before it.
            JsonData data = new Gson().fromJson(buffer.toString(), JsonData.class);

            for(DataItem i : data.getData()) {
                map.put(i.getString("view"), i.getString("fragment"));
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    private void loadMenuItems(String fileName, List<NavigationMenuItem> items) {
        try {
            JsonData data = app.readAssetJson(fileName);
            populateItems(data, items);
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public ArrayList<NavigationMenuItem> getItems(MenuType type) {
        switch (type) {
            case PreLogin:
                return preLoginItems;
            case PostLogin:
                return postLoginItems;
            case Dash:
                return dashItems;
            case Settings:
                return settingsItems;
            case InfoAndShare:
                return infoAndShareItems;
            case OtpGenerators:
                return otpGeneratorItems;
            case InstantPayment:
                return instantPaymentItems;
            default:
                return null;
        }
    }

    public Class getFragmentClass(String view) {
        try {
            // A view missing from the map gives a null class name, which Class.forName rejects.
            // That case, and any class that cannot be loaded, is logged and returns null.
            return Class.forName(fragmentByView.get(view));
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }

        return null;
    }

    /**
     * Each file is loaded on its own, so a failing file is logged and the rest still load. The
     * PostLogin and InstantPayment lists are not filled here; PostLogin can be filled through
     * setItems.
     */
    public AppMenuProvider loadAll() {
        loadFragmentMap(AppSettings.AssetsFiles.MENU_NATIVE_VIEW_MAPPER_FILE, fragmentByView);
        loadMenuItems(AppSettings.AssetsFiles.MENU_PRELOGIN_FILE, preLoginItems);
        loadMenuItems(AppSettings.AssetsFiles.MENU_DASH_FILE, dashItems);
        loadMenuItems(AppSettings.AssetsFiles.MENU_SETTINGS_FILE, settingsItems);
        loadMenuItems(AppSettings.AssetsFiles.MENU_INFO_AND_SHARE_FILE, infoAndShareItems);
        loadMenuItems(AppSettings.AssetsFiles.MENU_OTP_GENERATORS_FILE, otpGeneratorItems);

        return this;
    }

    public void setItems(AppMenuProvider.MenuType menuType, String jsonString) {
        List<NavigationMenuItem> items = null;
        JsonData data = null;

        // An empty or null string leaves data null, so populateItems clears the chosen list.
        if(!TextUtils.isEmpty(jsonString))
            data = JsonData.fromJson(jsonString);

        // Only four menu types are handled; for the others items stays null and the call does
        // nothing.
        switch(menuType) {
            case PreLogin:
                items = preLoginItems;
                break;

            case PostLogin:
                items = postLoginItems;
                break;

            case Dash:
                items = dashItems;
                break;

            case Settings:
                items = settingsItems;
                break;
        }

        if(items != null)
            populateItems(data, items);
    }
}
