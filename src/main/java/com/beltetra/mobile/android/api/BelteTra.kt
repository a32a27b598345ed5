package com.beltetra.mobile.android.api

import android.view.InputEvent
import com.beltetra.mobile.android.api.domain.InputEventListener
import com.beltetra.mobile.android.api.domain.StartParameters
import com.beltetra.mobile.android.api.domain.TransactionParameters
import util.control.InstanceHolder

object BelteTra {

    /**
     * The coordinator is fetched once when this object is first used, so every public call below
     * forwards to the same BelteTraApi instance.
     */
    private val coordinator = InstanceHolder.getInstance()

    /**
     * Tells BelteTra SDK about a user interaction detected by the application.
     *
     * @param event the application interaction detected
     */
    @JvmStatic
    fun interaction(event: InputEvent) {
        coordinator.onInputEvent(event)
    }

    /**
     * Gets the event listener.
     *
     * @return The input event listener instance.
     */
    @Deprecated("Since 1.6.0")
    @JvmStatic
    fun interaction(): InputEventListener {
        // The deprecated overload returns the coordinator's listener as an alternative to
        // reporting each event through interaction(event).
        return coordinator.eventListener
    }

    /**
     * Sets login account information and whether to track the input events.
     *
     * @param userName        The unique user name to set.
     * @param trackingEnabled Whether data tracking should be enabled.
     */
    @JvmStatic
    fun login(userName: String, trackingEnabled: Boolean) {
        // The user name and the tracking flag are always set together in one call, so tracking
        // can't be switched without naming the user.
        coordinator.setTrackingEnabled(userName, trackingEnabled)
    }

    /**
     * Helps the BelteTra engine protect your app's user data and confidentiality against accessibility services.
     */
    @JvmStatic
    fun protectAgainstAccessibility() {
        coordinator.protectAgainstAccessibility()
    }

    /**
     * Sets the screen identifier.
     *
     * @param id The string identifier to set.
     */
    @JvmStatic
    fun screen(id: String) {
        coordinator.setScreenId(id)
    }

    /**
     * Starts the BelteTra SDK.
     *
     * @param params The object that represents everything needed for initializing the BelteTra SDK.
     */
    @JvmStatic
    fun start(params: StartParameters) =
        coordinator.initialize(
            context = params.context,
            initEndpoint = params.url,
            maxKbps = params.maxKbps,
            params.httpBasicAuthCredentials,
            keyFilename = params.keyFilename,
            loggingEnabled = params.loggingEnabled,
            trustManager = params.trustManager,
        ) { params.callback.onCookiesResult(it) }

    /**
     * Stops the BelteTra SDK.
     */
    @JvmStatic
    fun stop() {
        coordinator.stop()
    }

    /**
     * Submits a transaction.
     *
     * @param params The object that represents everything needed for checking and submitting a transaction.
     */
    @JvmStatic
    fun transaction(params: TransactionParameters) {
        coordinator.submitTransaction(params)
    }
}
