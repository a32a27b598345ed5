/*
 * Holds one action bar entry read from a DataItem's string fields. The constructor copies each
 * field, turns the url into a path relative to the application's base URL and makes side non-null.
 * itemId is never set from the data; it stays 0 until setItemId is called.
 */
package com.dratarel.mobile.hybrid.menu;

import android.text.TextUtils;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.model.DataItem;

public class ActionBarItem {
    private String text;
    private String url;
    private String callback;
    private String json;
    private String icon;
    private String side;
    private int itemId;
    private Boolean hideFloatingItem;

    public ActionBarItem(HalApplication context, DataItem item) {
        text = item.getString("text");
        url = item.getString("url");
        callback = item.getString("callback");
        json = item.getString("json");
        icon = item.getString("icon");
        side = item.getString("side");
        // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing or null
        // value gives false.
        hideFloatingItem = Boolean.valueOf(item.getString("hideFloatingItem"));

        // With baseUrl "app/", both "app/home" and "/app/home" become "home"; replace removes
        // every occurrence of the base URL, not only the leading one.
        if (!TextUtils.isEmpty(url)) {
            String baseUrl = context.getBaseUrlHolder().baseUrl;
            if (url.startsWith(baseUrl)) {
                url = url.replace(baseUrl, "");
            } else if (url.startsWith("/" + baseUrl)) {
                url = url.replace("/" + baseUrl, "");
            }
        }

        // getSide never returns null, so callers can compare it without a null check.
        if (side == null) {
            side = "";
        }
    }

    public String getCallback() {
        return callback;
    }

    public Boolean getHideFloatingItem() {
        return hideFloatingItem;
    }

    public String getIcon() {
        return icon;
    }

    public int getItemId() {
        return itemId;
    }

    public String getJson() {
        return json;
    }

    public String getSide() {
        return side;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
