package util.collision;

import java.util.List;

import georegression.struct.InvertibleTransform;
import georegression.struct.GeoTuple;

/**
 * Tests whether two shapes given as lists of vertices overlap.
 */
public interface ShapeCollider<T extends InvertibleTransform, P extends GeoTuple>
{
    /**
     * T and P are fixed per implementation; overlaps compares two vertex lists, one for each
     * shape.
     */
    int getDimension();

    boolean overlaps(List<P> a, List<P> b);

    T getBounds();

}
