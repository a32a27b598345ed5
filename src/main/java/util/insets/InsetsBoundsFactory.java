package util.insets;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/**
 * Creates insets animation bounds.
 */
public final class InsetsBoundsFactory {
    /**
     * Creates animation bounds with the given lower and upper insets.
     *
     * @param lowerBound lower bound
     * @param upperBound upper bound
     */
    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        // The arguments are passed through in the same order: lower bound first, then upper bound.
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
