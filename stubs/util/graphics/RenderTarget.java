// Stands in for the render target that util/render's IndexRenderer carries (the renderer is not in the tree).
package util.graphics;

public interface RenderTarget {
}
