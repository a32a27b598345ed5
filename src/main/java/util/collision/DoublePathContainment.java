/*
 * Adds to PathContainment a test that also takes a double-array boundary of the path.
 */
package util.collision;

import java.util.List;

public interface DoublePathContainment<Point, Shape> extends PathContainment<Point, Shape>
{
    boolean intersectsWithDoubleBounds(List<Point> testPath, double[] testPathBoundary, Shape quad);
}
