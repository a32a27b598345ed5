/*
 * Holds one global logging switch, off by default, read through the public field or the accessors.
 */
package util.control;

public final class LoggingState {
    public static boolean isEnabled = false;

    public static void setEnabled(boolean enabled) {
        LoggingState.isEnabled = enabled;
    }

    public static boolean isEnabled() {
        return isEnabled;
    }
}
