// Stands in for the chunk renderer that util/render's IndexRenderer forwards each index to (not in the tree).
package util.render;

import util.graphics.RenderSource;
import util.graphics.RenderTarget;

public final class ChunkRenderer {
    public static void renderIndex(RenderSource source, RenderTarget target, int offset, int length, short[] buffer, int start,
            int end, int step, int count, int stride, short[] table, int limit, int flags, int index) {
    }
}
