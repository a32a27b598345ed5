package util.insets;

import android.view.ContentInfo;

/**
 * Creates content info builders from existing content info.
 */
public final class ContentInfoBuilderFromInfo {
    /**
     * Starts a builder initialised with the values of the given content info.
     *
     * @param other existing payload
     */
    public static ContentInfo.Builder fromInfo(ContentInfo other) {
        // Each call returns a new builder, separate from any earlier one.
        return new ContentInfo.Builder(other);
    }
}
