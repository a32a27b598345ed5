// Stand-in for the token SDK's authentication state holder (util.auth.result.AuthStateHolder): the members its callers use.
package util.auth.result;

import util.feature.AuthListener;

public class AuthStateHolder {
    private static AuthStateHolder instance;
    private final boolean flagged;
    private final AuthListener listener;

    public AuthStateHolder(boolean flagged, AuthListener listener) {
        this.flagged = flagged;
        this.listener = listener;
    }

    public static AuthStateHolder getInstance() { return instance; }

    public boolean isLocked() { return false; }
    public boolean isFlagged() { return flagged; }
    public AuthListener getListener() { return listener; }
}
