/*
 * Holds process-wide UI and session flags plus a few nullable values in static fields behind the
 * single INSTANCE, so every caller shares one copy. Each getter reads its field and each setter
 * overwrites it, with no checks or side effects. Nothing here is persisted: a new process starts
 * with every flag false and every nullable field null.
 */
package com.dratarel.mobile.hybrid;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AppState {
    public static final int STABILITY_VERSION = 8;

    /**
     * The only instance; the private constructor prevents any other from being made.
     */
    @NotNull
    public static final AppState INSTANCE = new AppState();
    /**
     * Each flag starts false and keeps its value until its setter is called; there is no reset
     * method, so each flag has to be cleared on its own.
     */
    private static boolean isRefreshing;
    private static boolean isDemoMode;
    private static boolean isAuthenticated;
    private static boolean isFirstLaunch;
    private static boolean isDjpOffersPending;
    private static boolean isHomeTabAccountsPending;
    private static boolean isHomeTabMenuPending;
    private static boolean isPayingFlikRequest;
    /**
     * Null until setPaymentType is called.
     */
    @Nullable
    private static String paymentType;
    private static boolean isRooted;
    private static boolean isFlikReceivedListShown;
    private static boolean isSessionActive;
    /**
     * Null means no trustee id has been recorded.
     */
    @Nullable
    private static Integer trusteeId;
    private static boolean isPhotoPayRequested;
    /**
     * Null until a value is set; passing null to setClientIdForLogin clears it again.
     */
    @Nullable
    private static String clientIdForLogin;

    private AppState() {
    }

    /**
     * Getters read the static fields directly, so a value set through INSTANCE anywhere is seen by
     * all code.
     */
    public final boolean isFlikReceivedListShown() {
        return isFlikReceivedListShown;
    }

    public final boolean isSessionActive() {
        return isSessionActive;
    }

    public final boolean isPhotoPayRequested() {
        return isPhotoPayRequested;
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

    public final boolean isDjpOffersPending() {
        return isDjpOffersPending;
    }

    public final boolean isHomeTabMenuPending() {
        return isHomeTabMenuPending;
    }

    public final boolean isHomeTabAccountsPending() {
        return isHomeTabAccountsPending;
    }

    public final boolean isPayingFlikRequest() {
        return isPayingFlikRequest;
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
     * Setters accept any value, including the one already stored, and send no notification, so
     * readers have to call the getters to see changes.
     */
    public final void setFlikReceivedListShown(boolean value) {
        isFlikReceivedListShown = value;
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

    public final void setPhotoPayRequested(boolean value) {
        isPhotoPayRequested = value;
    }

    public final void setDemoMode(boolean value) {
        isDemoMode = value;
    }

    public final void setAuthenticated(boolean value) {
        isAuthenticated = value;
    }

    public final void setDjpOffersPending(boolean value) {
        isDjpOffersPending = value;
    }

    public final void setHomeTabMenuPending(boolean value) {
        isHomeTabMenuPending = value;
    }

    public final void setHomeTabAccountsPending(boolean value) {
        isHomeTabAccountsPending = value;
    }

    public final void setPayingFlikRequest(boolean value) {
        isPayingFlikRequest = value;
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

    /**
     * A null argument returns the field to its unset state.
     */
    public final void setTrusteeId(@Nullable Integer value) {
        trusteeId = value;
    }

    public final void setClientIdForLogin(@Nullable String value) {
        clientIdForLogin = value;
    }
}
