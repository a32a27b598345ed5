// Stand-in for the token SDK's biometric key removal (util.core.auth.session.KeyRemover): the call its caller makes; it removes nothing.
package util.core.auth.session;

public class KeyRemover {
    public void remove() {}
}
