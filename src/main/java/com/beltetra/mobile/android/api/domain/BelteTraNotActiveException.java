/*
 * Exception type whose fixed message says start() must be called before the SDK is used.
 */
package com.beltetra.mobile.android.api.domain;

public final class BelteTraNotActiveException extends BelteTraException {
    public BelteTraNotActiveException() {
        super("SDK is not active. You must call start() to activate it.");
    }
}
