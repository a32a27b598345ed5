package com.dratarel.mobile.hybrid.launcher;

import android.webkit.CookieManager;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

/** The launcher's {@code cookies}: prints the cookies the web view sends with the bank's pages. */
final class WebCookies {

    private WebCookies() {
    }

    static void print(MainActivity main) {
        // getCookie returns null when the web view holds no cookie for that address, and that
        // prints as "null".
        System.out.println("web view cookies: " + CookieManager.getInstance().getCookie(main.getApp().getBaseUrl() + HalApplication.homePath));
    }
}
