package com.dratarel.mobile.hybrid;

import androidx.compose.runtime.internal.StabilityInferred;

import util.sy.l;
import util.sy.m;

/**
 * All state is held in static fields behind one INSTANCE, so it is process-wide. It returns to
 * defaults (false and null) whenever the process restarts, because nothing here is persisted.
 */
@StabilityInferred(parameters = 0)
public final class AppState {
    public static final int STABILITY_VERSION = 8;

    @l
    public static final AppState INSTANCE = new AppState();
    private static boolean isRefreshing;
    private static boolean isDemoMode;
    private static boolean isAuthenticated;
    private static boolean isFirstLaunch;
    private static boolean isPromptShown;
    private static boolean isDialogShown;
    private static boolean isSyncing;
    private static boolean isOnline;
    @m
    private static String token;
    private static boolean isRooted;
    private static boolean isVisible;
    private static boolean isSessionActive;
    /**
     * Null means no error code has been recorded.
     */
    @m
    private static Integer lastErrorCode;
    private static boolean isWebViewReady;
    @m
    private static String pendingUrl;

    private AppState() {
    }

    public final boolean isVisible() {
        return isVisible;
    }

    public final boolean isSessionActive() {
        return isSessionActive;
    }

    public final boolean isWebViewReady() {
        return isWebViewReady;
    }

    public final boolean isRooted() {
        return isRooted;
    }

    public final boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public final boolean isDemoMode() {
        return isDemoMode;
    }

    public final boolean isAuthenticated() {
        return isAuthenticated;
    }

    public final boolean isPromptShown() {
        return isPromptShown;
    }

    public final boolean isSyncing() {
        return isSyncing;
    }

    public final boolean isDialogShown() {
        return isDialogShown;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final boolean isRefreshing() {
        return isRefreshing;
    }

    @m
    public final String getToken() {
        return token;
    }

    @m
    public final Integer getLastErrorCode() {
        return lastErrorCode;
    }

    @m
    public final String getPendingUrl() {
        return pendingUrl;
    }

    /**
     * Setters store values as given, with no validation or change notification. Readers only see
     * the new value on their next call.
     */
    public final void setVisible(boolean value) {
        isVisible = value;
    }

    public final void setSessionActive(boolean value) {
        isSessionActive = value;
    }

    public final void setFirstLaunch(boolean value) {
        isFirstLaunch = value;
    }

    public final void setRooted(boolean value) {
        isRooted = value;
    }

    public final void setWebViewReady(boolean value) {
        isWebViewReady = value;
    }

    public final void setDemoMode(boolean value) {
        isDemoMode = value;
    }

    public final void setAuthenticated(boolean value) {
        isAuthenticated = value;
    }

    public final void setPromptShown(boolean value) {
        isPromptShown = value;
    }

    public final void setSyncing(boolean value) {
        isSyncing = value;
    }

    public final void setDialogShown(boolean value) {
        isDialogShown = value;
    }

    public final void setOnline(boolean value) {
        isOnline = value;
    }

    public final void setRefreshing(boolean value) {
        isRefreshing = value;
    }

    /**
     * Null is accepted and clears the stored token.
     */
    public final void setToken(@m String value) {
        token = value;
    }

    public final void setLastErrorCode(@m Integer value) {
        lastErrorCode = value;
    }

    public final void setPendingUrl(@m String value) {
        pendingUrl = value;
    }
}
