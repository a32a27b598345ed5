// Stand-in for the token SDK's biometric key session (util.auth.core.keys.AuthSession): the constructor and members its callers use.
package util.auth.core.keys;

import util.auth8.AuthStateListener;

public class AuthSession implements AuthStateListener {
    public AuthSession(String uuid) {}

    public void setData(byte[] data) {}
}
