/*
 * Hands out one SecurityMonitor, built lazily: the first getInstance call creates and stores it,
 * and later calls return that same object.
 */
package util.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InstanceHolder {
    @Nullable
    private static SecurityMonitor instance;

    @NonNull
    public static SecurityMonitor getInstance() {
        SecurityMonitor securityMonitor = instance;
        if (securityMonitor != null) {
            return securityMonitor;
        }
        SecurityMonitor created = new SecurityMonitor();
        instance = created;
        return created;
    }
}
