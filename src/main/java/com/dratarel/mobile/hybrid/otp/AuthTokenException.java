/*
 * Checked exception whose getMessage returns the text passed to its constructor, held in its own
 * field.
 */
package com.dratarel.mobile.hybrid.otp;

public class AuthTokenException extends Exception {
    String message;

    public AuthTokenException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
