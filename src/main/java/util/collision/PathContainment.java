package util.collision;

import java.util.List;

/**
 * Tests a path of points against a shape.
 */
public interface PathContainment<Point, Shape>
{
    /**
     * Path points and boundary shape use the implementor's own Point and Shape types.
     */
    boolean intersects(List<Point> path, Shape boundary);
}
