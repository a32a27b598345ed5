package util.control;

public final class LoggingState {
    private static boolean enabled = false;

    /**
     * Global switch with no synchronization, so other threads may see the change late.
     */
    public static void setEnabled(boolean enabled) {
        LoggingState.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
