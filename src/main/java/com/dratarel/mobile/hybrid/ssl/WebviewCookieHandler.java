/*
 * Lets OkHttp share cookies with WebView by reading them from and writing them to the WebView
 * CookieManager singleton. Requests made by the HTTP client and pages shown in a WebView therefore
 * see one cookie store.
 */
package com.dratarel.mobile.hybrid.ssl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class WebviewCookieHandler implements okhttp3.CookieJar {
    private android.webkit.CookieManager cookieManager;

    public WebviewCookieHandler() {
        super();
        this.cookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        String url = httpUrl.toString();
        // getCookie returns all cookies for the URL as one "name=value; name2=value2" string, or
        // null when there are none.
        String cookie = this.cookieManager.getCookie(url);

        if (cookie != null && !cookie.isEmpty()) {
            // Each part is parsed as a separate cookie against the request URL.
            String[] cookieHeaders = cookie.split(";");
            List<Cookie> cookies = new ArrayList<>(cookieHeaders.length);
            for (String header : cookieHeaders) {
                // Cookie.parse may return null for an unparsable part, and that part is skipped.
                Cookie parsed = Cookie.parse(httpUrl, header);
                if (parsed != null) {
                    cookies.add(parsed);
                }
            }
            return cookies;
        }

        // A null or empty cookie string means no cookies are sent.
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        String url = httpUrl.toString();
        for (Cookie cookie : list) {
            // Each cookie is written in its Set-Cookie form under the response URL, one call per
            // cookie.
            this.cookieManager.setCookie(url, cookie.toString());
        }
    }
}
