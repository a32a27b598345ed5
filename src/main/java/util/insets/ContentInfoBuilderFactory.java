package util.insets;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Creates content info builders from clip data.
 */
public final class ContentInfoBuilderFactory {
    /**
     * Starts a builder for the given clip data and source.
     *
     * @param data payload
     * @param source source of the content
     */
    public static ContentInfo.Builder newBuilder(ClipData data, int source) {
        // source is one of the ContentInfo SOURCE_ constants. Each call returns a new builder.
        return new ContentInfo.Builder(data, source);
    }
}
