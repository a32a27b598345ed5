package com.beltetra.mobile.android.api.domain;

import java.util.Map;

import util.annotation.NonNull2;

@FunctionalInterface
public interface CookiesListener {
    void onCookiesResult(@NonNull2 final Map<String, String> str);
}
