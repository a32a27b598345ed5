/*
 * Stores one TokenCleanup.Action given at construction and returns it from getMode, which also
 * updates two static counters that all instances share.
 */
package util.auth.token;

import util.events.TokenCleanup;

public class AuthModeHolder extends TokenCleanup {

    private TokenCleanup.Action mode;
    private static int counter = 1;
    private static int temp;

    public AuthModeHolder(TokenCleanup.Action mode) {
        // IGNORE is assigned first but replaced at once by the argument, which is not checked for
        // null.
        this.mode = TokenCleanup.Action.IGNORE;

        this.mode = mode;
    }

    public TokenCleanup.Action getMode() {
        int sum = counter + 85;
        temp = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        TokenCleanup.Action result = this.mode;
        counter = (temp + 7) % 128;
        return result;
    }
}
