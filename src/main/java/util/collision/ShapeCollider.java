package util.collision;

import java.util.List;

import util.spatial.Bounds;
import util.spatial.Vertex;

/**
 * Tests whether two shapes given as lists of vertices overlap.
 */
public interface ShapeCollider<T extends Bounds, P extends Vertex>
{
    /**
     * T and P are fixed per implementation; overlaps compares two vertex lists, one for each
     * shape.
     */
    int getDimension();

    boolean overlaps(List<P> a, List<P> b);

    T getBounds();

}
