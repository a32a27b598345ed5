package util.insets;

import android.view.WindowInsets;

/**
 * Creates insets builders that start from existing insets.
 */
public final class InsetsBuilderFromInsets {
    /**
     * Starts a builder initialised with the values of the given insets.
     *
     * @param existing insets to copy from
     */
    public static WindowInsets.Builder fromInsets(WindowInsets existing) {
        // Each call returns a new builder, so setters on it never affect other callers' builders.
        return new WindowInsets.Builder(existing);
    }
}
