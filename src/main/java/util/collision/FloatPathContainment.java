/*
 * Adds to PathContainment a test that also takes a float-array boundary of the path.
 */
package util.collision;

import java.util.List;

public interface FloatPathContainment<Point, Shape> extends PathContainment<Point, Shape>
{
    boolean intersectsWithFloatBounds(List<Point> testPath, float[] testPathBoundary, Shape quad);

}
