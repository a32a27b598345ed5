package util.insets;

import android.view.WindowInsets;

/**
 * Creates empty insets builders.
 */
public final class InsetsBuilderFactory {
    /**
     * Starts an empty builder.
     */
    public static WindowInsets.Builder newBuilder() {
        // Each call returns a new builder with nothing set yet.
        return new WindowInsets.Builder();
    }
}
