package util.control;

import util.annotation.NonNull2;
import util.annotation.Nullable2;

/**
 * Lazily created single SecurityMonitor.
 */
public final class InstanceHolder {
    @Nullable2
    private static SecurityMonitor instance;

    @NonNull2
    public static SecurityMonitor getInstance() {
        // The check and set are not synchronized, so concurrent first calls can create separate
        // instances.
        SecurityMonitor securityMonitor = instance;
        if (securityMonitor != null) {
            return securityMonitor;
        }
        SecurityMonitor created = new SecurityMonitor();
        instance = created;
        return created;
    }
}
