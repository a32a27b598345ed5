/*
 * Keeps the session token and the license list for the running process in static fields, reached
 * through the single instance. Both start as null and change only through the setters.
 */
package com.dratarel.mobile.hybrid;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dratarel.mobile.hybrid.model.permissions.License;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static holder for user state.
 * Use with moderation.
 */
@StabilityInferred(parameters = 0)
final public class UserState {
    private UserState() {}
    @NotNull public static final UserState instance = new UserState();

    @Nullable
    private static String sessionToken = null;

    public @Nullable String getSessionToken() {
        return sessionToken;
    }

    public @Nullable List<License> getLicenses() {
        return licenses;
    }

    @Nullable
    private static List<License> licenses = null;

    public void setSessionToken(@Nullable String sessionToken) {
        UserState.sessionToken = sessionToken;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list are visible through
     * getLicenses.
     */
    public void setLicenses(@Nullable List<License> licenses) {
        UserState.licenses = licenses;
    }
}
