package util.geometry;

import org.jetbrains.annotations.Nullable;
import georegression.struct.line.LineParametric3D_F64;
import georegression.struct.line.LineSegment3D_F64;
import georegression.struct.plane.PlaneGeneral3D_F64;
import georegression.struct.plane.PlaneNormal3D_F64;
import georegression.struct.point.Point4D_F64;
import georegression.struct.point.Point3D_F64;
import georegression.metric.MiscOps;

/**
 * Collection of functions for calculating geometric operations. All functions operate on double-precision floats.
 * <p>
 * <b>This version avoids garbage by using out parameters and temporary variables, instead of allocating
 *    return objects for every calculation.</b>
 */
public class DoubleGeometry {

    /**
     * returns the parameter of the point's projection onto the line, measured from the line's start
     * @param line the line
     * @param point the point
     * @return the projection parameter
     */
    public static double projectedDistance(LineParametric3D_F64 line, Point3D_F64 point) {
        // LineParametric3D_F64 stores its start in p and its direction in slope, so the result is t in start + t *
        // direction, not a length unless slope is unit length.
        var diffx = point.x - line.p.x;
        var diffy = point.y - line.p.y;
        var diffz = point.z - line.p.z;
        // Dividing by the squared length makes t = 1 land on start + direction; a zero direction
        // gives NaN or infinity.
        return (line.slope.x * diffx + line.slope.y * diffy + line.slope.z * diffz) / line.slope.normSq();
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
	public static Point3D_F64 closestPointBetweenLines(LineParametric3D_F64 l1, LineParametric3D_F64 l2, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        // out is borrowed as scratch for the start-to-start difference w and is overwritten with
        // the answer at the end, so out must not be l1.p or l2.p.
        out.x = l1.p.x - l2.p.x;
        out.y = l1.p.y - l2.p.y;
        out.z = l1.p.z - l2.p.z;
        final var wd2 = MiscOps.dot(out, l2.slope);
        final var d1d2 = MiscOps.dot(l2.slope, l1.slope);
        final var d1d2d2 = MiscOps.dot(l2.slope, l2.slope);
        final var numer = wd2 * d1d2 - MiscOps.dot(out, l1.slope) * d1d2d2;
        final var d1d1 = MiscOps.dot(l1.slope, l1.slope);
        // This is |d1|²|d2|² - (d1·d2)², zero only when the directions are parallel or one is
        // zero; the exact compare lets nearly parallel lines through with huge scalars.
        final var denom = d1d1 * d1d2d2 - d1d2 * d1d2;

        if(denom == 0.0) return null;

        final var scalar1 = numer / denom;
        // scalar2 follows from scalar1 and divides by |d2|², which is nonzero once denom passed
        // the check.
        final var scalar2 = (wd2 + scalar1 * d1d2) / d1d2d2;

        final var point1x = l1.p.x + l1.slope.x * scalar1;
        final var point2x = l2.p.x + l2.slope.x * scalar2;
        final var point1y = l1.p.y + l1.slope.y * scalar1;
        final var point2y = l2.p.y + l2.slope.y * scalar2;
        final var point1z = l1.p.z + l1.slope.z * scalar1;
        final var point2z = l2.p.z + l2.slope.z * scalar2;

        // Averaging the two closest points gives the exact crossing when the lines meet, and the
        // midpoint of the shortest connecting segment otherwise.
        out.x = (point1x + point2x) * .5;
        out.y = (point1y + point2y) * .5;
        out.z = (point1z + point2z) * .5;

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
    public static Point3D_F64 projectPointOntoLine(LineParametric3D_F64 line, Point3D_F64 point, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        var lvx = point.x - line.p.x;
        var lvy = point.y - line.p.y;
        var lvz = point.z - line.p.z;
        var m = line.slope.normSq();
        var lx = line.slope.x;
        var ly = line.slope.y;
        var lz = line.slope.z;
        // proj is the unnormalised dot product; dividing by m = |slope|² below turns it into the
        // parameter along slope. A zero direction yields NaN.
        var proj = lvx * lx + lvy * ly + lvz * lz;
        out.x = line.p.x + lx * proj / m;
        out.y = line.p.y + ly * proj / m;
        out.z = line.p.z + lz * proj / m;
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
	public static Point3D_F64 closestPointBetweenSegments(LineSegment3D_F64 s1, LineSegment3D_F64 s2, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        // out again holds w = s1.a - s2.a while the method works and is reused by the endpoint
        // fallbacks below, so it must not alias an input point.
        out.x = s1.a.x - s2.a.x;
        out.y = s1.a.y - s2.a.y;
        out.z = s1.a.z - s2.a.z;
        var d1x = s1.b.x - s1.a.x;
        var d1y = s1.b.y - s1.a.y;
        var d1z = s1.b.z - s1.a.z;
        var d2x = s2.b.x - s2.a.x;
        var d2y = s2.b.y - s2.a.y;
        var d2z = s2.b.z - s2.a.z;
        // A zero-length segment makes l1 or l2 zero and the unit directions NaN; every later
        // compare with NaN is false, so NaN flows into out instead of returning null.
        var l1 = Math.sqrt(d1x * d1x + d1y * d1y + d1z * d1z);
        var l2 = Math.sqrt(d2x * d2x + d2y * d2y + d2z * d2z);
        var d1dhx = d1x / l1;
        var d1dhy = d1y / l1;
        var d1dhz = d1z / l1;
        var d2dhx = d2x / l2;
        var d2dhy = d2y / l2;
        var d2dhz = d2z / l2;
        var d1outx = out.x;
        var d1outy = out.y;
        var d1outz = out.z;
        var d1outd2 = d1outx * d2dhx + d1outy * d2dhy + d1outz * d2dhz;
        var d1d2 = d2dhx * d1dhx + d2dhy * d1dhy + d2dhz * d1dhz;
        var numer = d1outd2 * d1d2 - (d1outx * d1dhx + d1outy * d1dhy + d1outz * d1dhz);
        // With unit directions the line-line denominator reduces to 1 - cos², e.g. perpendicular
        // directions give 1 and parallel give 0.
        var denom = 1 - d1d2 * d1d2;

        if(denom == 0.0) return null;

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

        var point1x = s1.a.x + d1dhx * scalar1;
        var point2x = s2.a.x + d2dhx * scalar2;
        var point1y = s1.a.y + d1dhy * scalar1;
        var point2y = s2.a.y + d2dhy * scalar2;
        var point1z = s1.a.z + d1dhz * scalar1;
        var point2z = s2.a.z + d2dhz * scalar2;

        out.x = (point1x + point2x) * .5;
        out.y = (point1y + point2y) * .5;
        out.z = (point1z + point2z) * .5;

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
    public static Point3D_F64 closestPointOnSegment(LineSegment3D_F64 seg, Point3D_F64 point, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        var result = out;
        var lx = seg.b.x - seg.a.x;
        var ly = seg.b.y - seg.a.y;
        var lz = seg.b.z - seg.a.z;
        var length = Math.sqrt(lx * lx + ly * ly + lz * lz);
        // proj is the distance from seg.a along the segment, in the same units as length; e.g. a
        // segment of length 4 and proj 1 gives a point a quarter of the way along.
        var proj = (lx * (point.x - seg.a.x) + ly * (point.y - seg.a.y) + lz * (point.z - seg.a.z)) / length;
        // The end checks come first so a point past either end snaps to that endpoint; a
        // zero-length segment makes proj NaN, fails both checks and writes NaN.
        if(proj <= 0) {
            result.setTo(seg.a);
        } else if(proj >= length) {
            result.setTo(seg.b);
        } else {
            result.x = seg.a.x + lx * proj / length;
            result.y = seg.a.y + ly * proj / length;
            result.z = seg.a.z + proj * lz / length;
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
    public static Point3D_F64 projectPointOntoPlane(PlaneGeneral3D_F64 plane, Point3D_F64 point, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        // d is the signed distance scaled by the normal's length, for the plane a·x + b·y + c·z =
        // d.
        var d = plane.A * point.x + plane.B * point.y + plane.C * point.z - plane.D;
        // Dividing by |n|² below means the plane normal need not be unit length; a zero normal
        // gives NaN.
        var absnormal = plane.A * plane.A + plane.B * plane.B + plane.C * plane.C;
        out.x = point.x - plane.A * d / absnormal;
        out.y = point.y - plane.B * d / absnormal;
        out.z = point.z - plane.C * d / absnormal;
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
    public static Point3D_F64 projectPointOntoPlaneByNormal(PlaneNormal3D_F64 plane, Point3D_F64 point, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        // The plane constant n·p is rebuilt from the stored point so the same formula as
        // projectPointOntoPlane can be used.
        var d = plane.n.x * plane.p.x + plane.n.y * plane.p.y + plane.n.z * plane.p.z;
        var dist = plane.n.x * point.x + plane.n.y * point.y + plane.n.z * point.z - d;
        var absnormal = plane.n.x * plane.n.x + plane.n.y * plane.n.y + plane.n.z * plane.n.z;
        out.x = point.x - plane.n.x * dist / absnormal;
        out.y = point.y - plane.n.y * dist / absnormal;
        out.z = point.z - plane.n.z * dist / absnormal;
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
    public static Point3D_F64 solveFourPointPlane(Point3D_F64 p1, Point3D_F64 p2, Point3D_F64 p3, Point3D_F64 p4, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        // The plane normal is the cross product of two edges; p4 is moved along it onto the
        // plane, so nothing is clamped to the triangle.
        var ux = p2.x - p1.x;
        var uy = p2.y - p1.y;
        var uz = p2.z - p1.z;
        var vx = p3.x - p1.x;
        var vy = p3.y - p1.y;
        var vz = p3.z - p1.z;
        var nx = uy * vz - uz * vy;
        var ny = uz * vx - ux * vz;
        var nz = ux * vy - uy * vx;
        var dist = (nx * (p4.x - p1.x) + ny * (p4.y - p1.y) + nz * (p4.z - p1.z)) / (nx * nx + ny * ny + nz * nz);
        out.x = p4.x - nx * dist;
        out.y = p4.y - ny * dist;
        out.z = p4.z - nz * dist;
        return out;
    }

    /**
     * returns the point on the 1st line closest to the 2nd line in homogeneous form<br>
     * x, y and z hold the point scaled by w; w is 0 if the lines are parallel
     * @param l1 the 1st line
     * @param l2 the 2nd line
     * @param out the Point4D_F64 to store the result in, or null to create a new Point4D_F64
     * @return the result
     */
    public static Point4D_F64 planeThroughLines(LineParametric3D_F64 l1, LineParametric3D_F64 l2, @Nullable Point4D_F64 out) {
        if(out == null) out = new Point4D_F64();
        // out first holds w = l1.p - l2.p; every field is read before the final values are
        // written, so nothing is lost.
        out.x = l1.p.x - l2.p.x;
        out.y = l1.p.y - l2.p.y;
        out.z = l1.p.z - l2.p.z;
        var resultXYZ = l1.slope.x * out.x + l1.slope.y * out.y + l1.slope.z * out.z;
        var result234 = out.x * l2.slope.x + out.y * l2.slope.y + out.z * l2.slope.z;
        var c1c = MiscOps.dot(l2.slope, l1.slope);
        var d2sq = MiscOps.dot(l2.slope, l2.slope);
        var e1 = (result234 * c1c - resultXYZ * d2sq);
        // e2 is the same determinant as closestPointBetweenLines, and e1 the matching numerator,
        // so the point is l1.p + l1.slope * e1 / e2 kept as a homogeneous (x*e2, y*e2, z*e2, e2).
        var e2 = (MiscOps.dot(l1.slope, l1.slope) * d2sq - c1c * c1c);
        out.x = l1.p.x * e2 + l1.slope.x * e1;
        out.y = l1.p.y * e2 + l1.slope.y * e1;
        out.z = l1.p.z * e2 + l1.slope.z * e1;
        // Keeping the divisor in w avoids a division; dividing x, y and z by w recovers the point,
        // which only works when w is nonzero.
        out.w = e2;
        return out;
    }

    /**
     * projects the origin 0,0,0 onto the plane<br>
     * the specified out Point3 will be overwritten and modified
     * @param plane the plane to project the origin onto
     * @param out the output Point3, or null to create a new Point3
     * @return the projected point
     */
    public static Point3D_F64 projectOriginOntoPlane(PlaneGeneral3D_F64 plane, @Nullable Point3D_F64 out) {
        if(out == null) out = new Point3D_F64();
        var normal = plane.A * plane.A + plane.B * plane.B + plane.C * plane.C;
        // Uses the same a·x + b·y + c·z = d form as projectPointOntoPlane with point 0; e.g. plane
        // (0, 0, 2, 4) gives (0, 0, 2).
        out.x = plane.A * plane.D / normal;
        out.y = plane.B * plane.D / normal;
        out.z = plane.C * plane.D / normal;
        return out;
    }

    /**
     * returns the parameter at which the line intersects the plane<br>
     * returns Double.NaN if the line is parallel to the plane
     * @param line the line to test
     * @param plane the plane to test
     * @return the parameter at which the line intersects the plane
     */
    public static double intersectLinePlane(LineParametric3D_F64 line, PlaneNormal3D_F64 plane) {
        var x = plane.p.x - line.p.x;
        var y = plane.p.y - line.p.y;
        var z = plane.p.z - line.p.z;
        // p and d are both scaled by the normal's length, so it cancels and the normal need not be
        // unit length.
        var p = x * plane.n.x + y * plane.n.y + z * plane.n.z;
        var d = line.slope.dot(plane.n);
        // NaN marks a direction lying parallel to the plane, whether or not the line lies in it;
        // callers must test with isNaN, not ==.
        if(d == 0) return Double.NaN;
        // The result is t in line.p + t * line.slope.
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
    public static boolean lineLineParameters(LineParametric3D_F64 l1, LineParametric3D_F64 l2, double[] out) {
        var diffx = l1.p.x - l2.p.x;
        var diffy = l1.p.y - l2.p.y;
        var diffz = l1.p.z - l2.p.z;
        // Uses component overloads of dot so no Point3D_F64 is touched or allocated.
        final var wd2 = MiscOps.dot(diffx, diffy, diffz, l2.slope);
        final var d1d2 = MiscOps.dot(l2.slope, l1.slope);
        final var d1d2d2 = MiscOps.dot(l2.slope, l2.slope);
        final var numer = wd2 * d1d2 - MiscOps.dot(diffx, diffy, diffz, l1.slope) * d1d2d2;
        final var d1d1 = MiscOps.dot(l1.slope, l1.slope);
        final var denom = d1d1 * d1d2d2 - d1d2 * d1d2;

        if(denom == 0.0) return false;

        // out must hold at least 2 elements; on a false return it is left unchanged. out[0] is the
        // parameter on l1 and out[1] the one on l2.
        out[0] = numer / denom;
        out[1] = (wd2 + out[0] * d1d2) / d1d2d2;

        return true;
    }

}
