/*
 * Exception type whose fixed message tells the caller to call stop() before calling start() again.
 */
package com.beltetra.mobile.android.api.domain;

public final class BelteTraAlreadyActiveException extends BelteTraException {
    public BelteTraAlreadyActiveException() {
        super("SDK is already active. You must call stop() before calling start() again.");
    }
}
