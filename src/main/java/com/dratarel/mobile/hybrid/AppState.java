package com.dratarel.mobile.hybrid;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All state is held in static fields behind one INSTANCE, so it is process-wide. It returns to
 * defaults (false and null) whenever the process restarts, because nothing here is persisted.
 */
@StabilityInferred(parameters = 0)
public final class AppState {
    public static final int STABILITY_VERSION = 8;

    @NotNull
    public static final AppState INSTANCE = new AppState();
    private static boolean isRefreshing;
    private static boolean isDemoMode;
    private static boolean isAuthenticated;
    private static boolean isFirstLaunch;
    private static boolean isPromptShown;
    private static boolean isDialogShown;
    private static boolean isSyncing;
    private static boolean isOnline;
    @Nullable
    private static String paymentType;
    private static boolean isRooted;
    private static boolean isVisible;
    private static boolean isSessionActive;
    /**
     * Null means no trustee id has been recorded.
     */
    @Nullable
    private static Integer trusteeId;
    private static boolean isWebViewReady;
    @Nullable
    private static String clientIdForLogin;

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

    @Nullable
    public final String getPaymentType() {
        return paymentType;
    }

    @Nullable
    public final Integer getTrusteeId() {
        return trusteeId;
    }

    @Nullable
    public final String getClientIdForLogin() {
        return clientIdForLogin;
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
     * Null is accepted and clears the stored payment type.
     */
    public final void setPaymentType(@Nullable String value) {
        paymentType = value;
    }

    public final void setTrusteeId(@Nullable Integer value) {
        trusteeId = value;
    }

    public final void setClientIdForLogin(@Nullable String value) {
        clientIdForLogin = value;
    }
}
