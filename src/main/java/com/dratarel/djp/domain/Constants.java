/*
 * Holds shared string keys, one naming the auth-token shared preferences and one named headers,
 * and one stateless instance in INSTANCE.
 */
package com.dratarel.djp.domain;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
    public static final int $stable = 0;
    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    public static final String AUTH_TOKEN_SHARED_PREFERENCES = "authTokenSharedPreferences";
    @NotNull
    public static final String HEADERS = "headers";

    /**
     * Private, so INSTANCE is the only instance.
     */
    private Constants() {
    }
}
