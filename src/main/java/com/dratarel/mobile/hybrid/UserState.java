package com.dratarel.mobile.hybrid;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dratarel.mobile.hybrid.model.permissions.License;

import java.util.List;

import util.sy.l;
import util.sy.m;

/**
 * Static holder for user state.
 * Use with moderation.
 */
@StabilityInferred(parameters = 0)
final public class UserState {
    /**
     * All state is static, so setters called on any reference change the one shared value.
     */
    private UserState() {}
    /**
     * Single shared reference; the private constructor stops other instances.
     */
    @l public static final UserState instance = new UserState();

    @m
    private static String sessionToken = null;

    public @m String getSessionToken() {
        return sessionToken;
    }

    public @m List<License> getLicenses() {
        return licenses;
    }

    @m
    private static List<License> licenses = null;

    public void setSessionToken(@m String sessionToken) {
        UserState.sessionToken = sessionToken;
    }

    public void setLicenses(@m List<License> licenses) {
        UserState.licenses = licenses;
    }
}
