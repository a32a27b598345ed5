// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

import java.util.Arrays;

import util.auth.AuthInput;

/** A PIN entered by the user. */
public class PinAuth implements AuthInput {
    private char[] pin;

    PinAuth(char[] pin) {
        this.pin = pin;
    }

    public char[] getPin() {
        return pin.clone();
    }

    @Override
    public void wipe() {
        Arrays.fill(pin, '\0');
        pin = new char[0];
    }
}
