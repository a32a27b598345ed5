/*
 * Adds an enabled flag, fixed at construction, to AuthListener's data and features. Its static
 * counters are separate from AuthCodec's fields of the same names.
 */
package util.auth3;

import util.feature.AuthListener;

public class SecureToken extends AuthListener {
    // Counters for the control-flow checks.
    private static int flowState = 1;
    private static int flowCheck;
    protected boolean enabled;

    public SecureToken(boolean enabled, byte[] data, Feature... features) {
        super(data, features);
        this.enabled = enabled;
    }

    /**
     * Returns the flag stored by the constructor; the counter arithmetic around it never feeds
     * into the returned value.
     */
    public boolean isEnabled() {
        int current = flowCheck;
        int next = (-2 - ~((current ^ 0x18) + ((current & 0x18) << 1))) % 128;
        flowState = next;
        boolean z = this.enabled;
        int total = (next & 0x44) + (next | 0x44) - 1;
        flowCheck = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return z;
    }
}
