// Stand-in for the token SDK's native authentication session (util.crypto.engine.PointerAuthSession): the session interface over a native
// handle; it reaches no library, each read answers zero or null.
package util.crypto.engine;

import com.sun.jna.Pointer;

import util.auth.session2.AuthSession;

public class PointerAuthSession implements AuthSession {
    public PointerAuthSession(Pointer pointer) {}

    @Override public byte readFirstByte() { return 0; }
    @Override public int readMode() { return 0; }
    @Override public byte readResultCode() { return 0; }
    @Override public byte[] readDomain() { return null; }
    @Override public byte[] readService() { return null; }
    @Override public int activateMode() { return 0; }
    @Override public boolean deactivateMode() { return false; }
    @Override public int getMode() { return 0; }
    @Override public byte[] getConfiguration() { return null; }
    @Override public int isMultiModeEnabled() { return 0; }
    @Override public int[] getSupportedModes() { return null; }
    @Override public int getState() { return 0; }
    @Override public int getCount() { return 0; }
}
