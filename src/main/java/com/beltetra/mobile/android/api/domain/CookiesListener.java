/*
 * Single-method callback that receives a non-null map of cookies as string pairs.
 */
package com.beltetra.mobile.android.api.domain;

import java.util.Map;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface CookiesListener {
    void onCookiesResult(@NonNull final Map<String, String> cookies);
}
