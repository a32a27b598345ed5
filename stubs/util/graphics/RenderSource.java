// Stands in for the render source that util/render's IndexRenderer carries (the renderer is not in the tree).
package util.graphics;

public interface RenderSource {
}
