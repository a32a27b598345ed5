package util.insets;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Creates window insets animations.
 */
public final class WindowInsetsAnimationFactory {
    /**
     * Creates an insets animation for the given types, interpolator and duration.
     *
     * @param typeMask insets type mask
     * @param interpolator animation interpolator
     * @param durationMillis animation duration in milliseconds
     */
    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        // typeMask is a bit mask of WindowInsets.Type values. Each call returns a new animation.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
