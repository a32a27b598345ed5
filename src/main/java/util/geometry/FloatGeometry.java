package util.geometry;

import org.jetbrains.annotations.Nullable;
import util.line.Line3;
import util.line.Segment;
import util.plane.Plane;
import util.plane.PlaneNormal;
import util.solver.PointSolver;
import util.vector.Plane3;
import util.vector.Point3;

/**
 * float-precision version of {@link DoubleGeometry}.
 * <p>
 * <b>This version avoids garbage by using out parameters and temporary variables, instead of allocating
 *    return objects for every calculation.</b>
 */
public class FloatGeometry {

    /**
     * returns the parameter of the point's projection onto the line, measured from the line's start
     * @param line the line
     * @param point the point
     * @return the projection parameter
     */
    public static float projectedDistance(Line3 line, Point3 point) {
        // Line3 stores its start in a and its direction in b, so the result is t in start + t *
        // direction, not a length unless b is unit length.
        var diffx = point.a - line.a.a;
        var diffy = point.b - line.a.b;
        var diffz = point.c - line.a.c;
        // Dividing by the squared length makes t = 1 land on start + direction; a zero direction
        // gives NaN or infinity.
        return (line.b.a * diffx + line.b.b * diffy + line.b.c * diffz) / line.b.lengthSquared();
    }

    /**
     * returns the closest point between the 2 line objects, or null if the 2 lines are parallel<br>
     * if the lines intersect each other, the intersection point will be returned
     * @param l1 the 1st line
     * @param l2 the 2nd line
     * @param out the output Point3, or null to create a new Point3
     * @return the closest point between the 2, or null if parallel
     */
    @Nullable
	public static Point3 closestPointBetweenLines(Line3 l1, Line3 l2, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        // out is borrowed as scratch for the start-to-start difference w and is overwritten with
        // the answer at the end, so out must not be l1.a or l2.a.
        out.a = l1.a.a - l2.a.a;
        out.b = l1.a.b - l2.a.b;
        out.c = l1.a.c - l2.a.c;
        final var wd2 = VectorMath.dot(out, l2.b);
        final var d1d2 = VectorMath.dot(l2.b, l1.b);
        final var d1d2d2 = VectorMath.dot(l2.b, l2.b);
        final var numer = wd2 * d1d2 - VectorMath.dot(out, l1.b) * d1d2d2;
        final var d1d1 = VectorMath.dot(l1.b, l1.b);
        // This is |d1|²|d2|² - (d1·d2)², zero only when the directions are parallel or one is
        // zero; the exact float compare lets nearly parallel lines through with huge scalars.
        final var denom = d1d1 * d1d2d2 - d1d2 * d1d2;

        if(denom == 0f) return null;

        final var scalar1 = numer / denom;
        // scalar2 follows from scalar1 and divides by |d2|², which is nonzero once denom passed
        // the check.
        final var scalar2 = (wd2 + scalar1 * d1d2) / d1d2d2;

        final var point1x = l1.a.a + l1.b.a * scalar1;
        final var point2x = l2.a.a + l2.b.a * scalar2;
        final var point1y = l1.a.b + l1.b.b * scalar1;
        final var point2y = l2.a.b + l2.b.b * scalar2;
        final var point1z = l1.a.c + l1.b.c * scalar1;
        final var point2z = l2.a.c + l2.b.c * scalar2;

        // Averaging the two closest points gives the exact crossing when the lines meet, and the
        // midpoint of the shortest connecting segment otherwise.
        out.a = (point1x + point2x) * .5f;
        out.b = (point1y + point2y) * .5f;
        out.c = (point1z + point2z) * .5f;

        return out;
    }

    /**
     * returns the closest point on the line to the specified point<br>
     * the specified out Point3 will be overwritten and modified
     * @param line the line to project the point onto
     * @param point the point to project onto the line
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3 projectPointOntoLine(Line3 line, Point3 point, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        var lvx = point.a - line.a.a;
        var lvy = point.b - line.a.b;
        var lvz = point.c - line.a.c;
        var m = line.b.lengthSquared();
        var lx = line.b.a;
        var ly = line.b.b;
        var lz = line.b.c;
        // proj is the unnormalised dot product; dividing by m = |b|² below turns it into the
        // parameter along b. A zero direction yields NaN.
        var proj = lvx * lx + lvy * ly + lvz * lz;
        out.a = line.a.a + lx * proj / m;
        out.b = line.a.b + ly * proj / m;
        out.c = line.a.c + lz * proj / m;
        return out;
    }

    /**
     * returns the closest point between the 2 segment objects, or null if the segments are parallel<br>
     * if the segments intersect each other, the intersection point will be returned
     * @param s1 the 1st segment
     * @param s2 the 2nd segment
     * @param out the output Point3, or null to create a new Point3
     * @return the closest point between the 2, or null if parallel
     */
    @Nullable
	public static Point3 closestPointBetweenSegments(Segment s1, Segment s2, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        // out again holds w = s1.a - s2.a while the method works and is reused by the endpoint
        // fallbacks below, so it must not alias an input point.
        out.a = s1.a.a - s2.a.a;
        out.b = s1.a.b - s2.a.b;
        out.c = s1.a.c - s2.a.c;
        var d1x = s1.b.a - s1.a.a;
        var d1y = s1.b.b - s1.a.b;
        var d1z = s1.b.c - s1.a.c;
        var d2x = s2.b.a - s2.a.a;
        var d2y = s2.b.b - s2.a.b;
        var d2z = s2.b.c - s2.a.c;
        // A zero-length segment makes l1 or l2 zero and the unit directions NaN; every later
        // compare with NaN is false, so NaN flows into out instead of returning null.
        var l1 = (float) Math.sqrt(d1x * d1x + d1y * d1y + d1z * d1z);
        var l2 = (float) Math.sqrt(d2x * d2x + d2y * d2y + d2z * d2z);
        var d1dhx = d1x / l1;
        var d1dhy = d1y / l1;
        var d1dhz = d1z / l1;
        var d2dhx = d2x / l2;
        var d2dhy = d2y / l2;
        var d2dhz = d2z / l2;
        var d1outx = out.a;
        var d1outy = out.b;
        var d1outz = out.c;
        var d1outd2 = d1outx * d2dhx + d1outy * d2dhy + d1outz * d2dhz;
        var d1d2 = d2dhx * d1dhx + d2dhy * d1dhy + d2dhz * d1dhz;
        var numer = d1outd2 * d1d2 - (d1outx * d1dhx + d1outy * d1dhy + d1outz * d1dhz);
        // With unit directions the line-line denominator reduces to 1 - cos², e.g. perpendicular
        // directions give 1 and parallel give 0.
        var denom = 1 - d1d2 * d1d2;

        if(denom == 0f) return null;

        // the scalars are distances along the unit directions, so they are bounded by the segment lengths
        var scalar1 = numer / denom;
        // A parameter outside [0, l1] clamps to the nearer end of s1 and returns the closest point
        // on s2 to that end, rather than a midpoint.
        if(scalar1 < 0) return closestPointOnSegment(s2, s1.a, out);
        if(scalar1 > l1) return closestPointOnSegment(s2, s1.b, out);

        // No division is needed here, unlike closestPointBetweenLines, because d2 is unit length.
        var scalar2 = d1outd2 + d1d2 * scalar1;
        // The fallbacks for s2 run only once scalar1 is in range; each fallback clamps just one
        // segment, so the result can differ from a full segment-segment minimum.
        if(scalar2 < 0) return closestPointOnSegment(s1, s2.a, out);
        if(scalar2 > l2) return closestPointOnSegment(s1, s2.b, out);

        var point1x = s1.a.a + d1dhx * scalar1;
        var point2x = s2.a.a + d2dhx * scalar2;
        var point1y = s1.a.b + d1dhy * scalar1;
        var point2y = s2.a.b + d2dhy * scalar2;
        var point1z = s1.a.c + d1dhz * scalar1;
        var point2z = s2.a.c + d2dhz * scalar2;

        out.a = (point1x + point2x) * .5f;
        out.b = (point1y + point2y) * .5f;
        out.c = (point1z + point2z) * .5f;

        return out;
    }

    /**
     * returns the closest point on the segment to the specified point<br>
     * the specified out Point3 will be overwritten and modified
     * @param seg the segment to project the point onto
     * @param point the point to project onto the segment
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3 closestPointOnSegment(Segment seg, Point3 point, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        var result = out;
        var lx = seg.b.a - seg.a.a;
        var ly = seg.b.b - seg.a.b;
        var lz = seg.b.c - seg.a.c;
        var length = (float) Math.sqrt(lx * lx + ly * ly + lz * lz);
        // proj is the distance from seg.a along the segment, in the same units as length; e.g. a
        // segment of length 4 and proj 1 gives a point a quarter of the way along.
        var proj = (lx * (point.a - seg.a.a) + ly * (point.b - seg.a.b) + lz * (point.c - seg.a.c)) / length;
        // The end checks come first so a point past either end snaps to that endpoint; a
        // zero-length segment makes proj NaN, fails both checks and writes NaN.
        if(proj <= 0) {
            result.set(seg.a);
        } else if(proj >= length) {
            result.set(seg.b);
        } else {
            result.a = seg.a.a + lx * proj / length;
            result.b = seg.a.b + ly * proj / length;
            result.c = seg.a.c + proj * lz / length;
        }
        return result;
    }

    /**
     * projects a point onto the plane<br>
     * the specified out Point3 will be overwritten and modified
     * @param plane the plane to project onto
     * @param point the point to project
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3 projectPointOntoPlane(Plane plane, Point3 point, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        // d is the signed distance scaled by the normal's length, for the plane a·x + b·y + c·z =
        // d.
        var d = plane.a * point.a + plane.b * point.b + plane.c * point.c - plane.d;
        // Dividing by |n|² below means the plane normal need not be unit length; a zero normal
        // gives NaN.
        var absnormal = plane.a * plane.a + plane.b * plane.b + plane.c * plane.c;
        out.a = point.a - plane.a * d / absnormal;
        out.b = point.b - plane.b * d / absnormal;
        out.c = point.c - plane.c * d / absnormal;
        return out;
    }

    /**
     * projects a point onto the plane given by a point and a normal<br>
     * the specified out Point3 will be overwritten and modified
     * @param plane the plane to project onto
     * @param point the point to project
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3 projectPointOntoPlaneByNormal(PlaneNormal plane, Point3 point, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        // The plane constant n·p is rebuilt from the stored point so the same formula as
        // projectPointOntoPlane can be used.
        var d = plane.b.a * plane.a.a + plane.b.b * plane.a.b + plane.b.c * plane.a.c;
        var dist = plane.b.a * point.a + plane.b.b * point.b + plane.b.c * point.c - d;
        var absnormal = plane.b.a * plane.b.a + plane.b.b * plane.b.b + plane.b.c * plane.b.c;
        out.a = point.a - plane.b.a * dist / absnormal;
        out.b = point.b - plane.b.b * dist / absnormal;
        out.c = point.c - plane.b.c * dist / absnormal;
        return out;
    }

    /**
     * solves the plane created by the 3 points for the 4th point
     * @param p1 the 1st point
     * @param p2 the 2nd point
     * @param p3 the 3rd point
     * @param p4 the point to solve
     * @param out the output Point3, or null to create a new Point3
     * @return out, holding the solution
     */
    public static Point3 solveFourPointPlane(Point3 p1, Point3 p2, Point3 p3, Point3 p4, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        // A new solver is allocated on every call, unlike the out-parameter pattern used
        // elsewhere.
        var solver = new PointSolver();
        solver.setPoints(p1, p2, p3);
        solver.solve(p4, out);
        return out;
    }

    /**
     * returns the point on the 1st line closest to the 2nd line in homogeneous form<br>
     * a, b and c hold the point scaled by d; d is 0 if the lines are parallel
     * @param l1 the 1st line
     * @param l2 the 2nd line
     * @param out the Plane3 to store the result in, or null to create a new Plane3
     * @return the result
     */
    public static Plane3 planeThroughLines(Line3 l1, Line3 l2, @Nullable Plane3 out) {
        if(out == null) out = new Plane3();
        // out first holds w = l1.a - l2.a; every field is read before the final values are
        // written, so nothing is lost.
        out.a = l1.a.a - l2.a.a;
        out.b = l1.a.b - l2.a.b;
        out.c = l1.a.c - l2.a.c;
        var resultXYZ = l1.b.a * out.a + l1.b.b * out.b + l1.b.c * out.c;
        var result234 = out.a * l2.b.a + out.b * l2.b.b + out.c * l2.b.c;
        var c1c = VectorMath.dot(l2.b, l1.b);
        var d2sq = VectorMath.dot(l2.b, l2.b);
        var e1 = (result234 * c1c - resultXYZ * d2sq);
        // e2 is the same determinant as closestPointBetweenLines, and e1 the matching numerator,
        // so the point is l1.a + l1.b * e1 / e2 kept as a homogeneous (x*e2, y*e2, z*e2, e2).
        var e2 = (VectorMath.dot(l1.b, l1.b) * d2sq - c1c * c1c);
        out.a = l1.a.a * e2 + l1.b.a * e1;
        out.b = l1.a.b * e2 + l1.b.b * e1;
        out.c = l1.a.c * e2 + l1.b.c * e1;
        // Keeping the divisor in d avoids a division; dividing a, b and c by d recovers the point,
        // which only works when d is nonzero.
        out.d = e2;
        return out;
    }

    /**
     * projects the origin 0,0,0 onto the plane<br>
     * the specified out Point3 will be overwritten and modified
     * @param plane the plane to project the origin onto
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3 projectOriginOntoPlane(Plane plane, @Nullable Point3 out) {
        if(out == null) out = new Point3();
        var normal = plane.a * plane.a + plane.b * plane.b + plane.c * plane.c;
        // Uses the same a·x + b·y + c·z = d form as projectPointOntoPlane with point 0; e.g. plane
        // (0, 0, 2, 4) gives (0, 0, 2).
        out.a = plane.a * plane.d / normal;
        out.b = plane.b * plane.d / normal;
        out.c = plane.c * plane.d / normal;
        return out;
    }

    /**
     * returns the parameter at which the line intersects the plane<br>
     * returns Float.NaN if the line is parallel to the plane
     * @param line the line to test
     * @param plane the plane to test
     * @return the parameter at which the line intersects the plane
     */
    public static float intersectLinePlane(Line3 line, PlaneNormal plane) {
        var x = plane.a.a - line.a.a;
        var y = plane.a.b - line.a.b;
        var z = plane.a.c - line.a.c;
        // p and d are both scaled by the normal's length, so it cancels and the normal need not be
        // unit length.
        var p = x * plane.b.a + y * plane.b.b + z * plane.b.c;
        var d = line.b.dot(plane.b);
        // NaN marks a direction lying parallel to the plane, whether or not the line lies in it;
        // callers must test with isNaN, not ==.
        if(d == 0) return Float.NaN;
        // The result is t in line.a + t * line.b.
        return p / d;
    }

    /**
     * returns the parameters for the average point of the 2 lines, and is more efficient than fetching the point
     * directly
     * @param l1 the 1st line
     * @param l2 the 2nd line
     * @param out the array receiving the 2 parameters
     * @return false if the lines are parallel
     */
    public static boolean lineLineParameters(Line3 l1, Line3 l2, float[] out) {
        var diffx = l1.a.a - l2.a.a;
        var diffy = l1.a.b - l2.a.b;
        var diffz = l1.a.c - l2.a.c;
        // Uses component overloads of dot so no Point3 is touched or allocated.
        final var wd2 = VectorMath.dot(diffx, diffy, diffz, l2.b);
        final var d1d2 = VectorMath.dot(l2.b, l1.b);
        final var d1d2d2 = VectorMath.dot(l2.b, l2.b);
        final var numer = wd2 * d1d2 - VectorMath.dot(diffx, diffy, diffz, l1.b) * d1d2d2;
        final var d1d1 = VectorMath.dot(l1.b, l1.b);
        final var denom = d1d1 * d1d2d2 - d1d2 * d1d2;

        if(denom == 0f) return false;

        // out must hold at least 2 elements; on a false return it is left unchanged. out[0] is the
        // parameter on l1 and out[1] the one on l2.
        out[0] = numer / denom;
        out[1] = (wd2 + out[0] * d1d2) / d1d2d2;

        return true;
    }

}
