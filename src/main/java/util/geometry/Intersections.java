package util.geometry;

import org.ddogleg.struct.FastAccess;
import georegression.misc.GrlConstants;
import georegression.struct.line.LineParametric3D_F32;
import georegression.struct.line.LineSegment3D_F32;
import georegression.geometry.UtilPoint3D_F32;
import georegression.geometry.GeometryMath_F32;
import georegression.metric.MiscOps;
import georegression.struct.plane.PlaneGeneral3D_F32;
import georegression.struct.plane.PlaneNormal3D_F32;
import georegression.struct.point.Vector3D_F32;
import georegression.struct.point.Point3D_F32;
import georegression.struct.shapes.Box3D_F32;
import georegression.struct.shapes.BoxLength3D_F32;
import georegression.struct.shapes.Cylinder3D_F32;
import georegression.struct.shapes.Sphere3D_F32;
import georegression.struct.shapes.Triangle3D_F32;
import georegression.struct.GeoTuple3D_F32;

/**
 * Finds intersections between various different shapes.
 */
public class Intersections {
	/** Indicates whether the box contains the point. */
	public static boolean aabbContainsPoint (Box3D_F32 box,Point3D_F32 point) {return box.p0.x <= point.x && point.x < box.p1.x &&
		box.p0.y <= point.y && point.y < box.p1.y && box.p0.z <= point.z && point.z < box.p1.z;}

	/** Indicates whether box1 wholly contains box2. */
	public static boolean aabbContainsBox (Box3D_F32 box1,Box3D_F32 box2) {return box1.p0.x <= box2.p0.x && box1.p1.x >= box2.p1.x &&
		box1.p0.y <= box2.p0.y && box1.p1.y >= box2.p1.y && box1.p0.z <= box2.p0.z && box1.p1.z >= box2.p1.z;}

	/** Indicates whether the box contains the point. */
	public static boolean boxContainsPoint (BoxLength3D_F32 box,Point3D_F32 point) {return box.p.x <= point.x && point.x < box.p.x + box.lengthX &&
			box.p.y <= point.y && point.y < box.p.y + box.lengthY &&
			box.p.z <= point.z && point.z < box.p.z + box.lengthZ;}

	/** Indicates whether the box contains the point, including points on its maximum faces. */
	public static boolean aabbContainsPointInclusive (Box3D_F32 box,Point3D_F32 point) {return box.p0.x <= point.x && point.x <= box.p1.x &&
		box.p0.y <= point.y && point.y <= box.p1.y && box.p0.z <= point.z && point.z <= box.p1.z;}

    /**
     * Indicates whether the given point is inside the specified bounding triangle.
     *
     * @param origin Origin of the triangle coordinate system.
     * @param point The point to test.
     * @param basis1 First basis vector of the triangle coordinate system.
     * @param basis2 Second basis vector of the triangle coordinate system.
     * @param d0 Scratch vector that receives the vector from the origin to the point.
     */
	private static boolean isInsideTriangle (Point3D_F32 origin,Point3D_F32 point,Vector3D_F32 basis1,Vector3D_F32 basis2,Vector3D_F32 d0) {
	    // This solves for barycentric u, v in point - origin = u*basis2 + v*basis1. The point is
	    // inside when u >= 0, v >= 0 and u + v <= 1. Edges and vertices count as inside.
	    float a,b,c,d,e,invDenom,u,v;
	    a = basis1.dot(basis1);
	    b = basis1.dot(basis2);
	    c = basis2.dot(basis2);
	    // d0 is overwritten here, so callers may pass a vector they no longer need.
	    d0.minus(point, origin);
	    d = d0.dot(basis1);
	    e = d0.dot(basis2);
	    // invDenom holds the denominator itself, not its inverse. It is zero only when the two
	    // bases are parallel, which callers rule out through the zero-normal check.
	    invDenom = b * b - a * c;
	    u = (b * e - c * d) / invDenom;
	    // Rejecting on u first skips computing v for points already known to be outside.
	    if((u < 0) || (u > 1)) return false;
	    v = (b * d - a * e) / invDenom;
	    return !(v < 0) && !(u + v > 1);
	}

    /**
	 * Indicates whether the line intersects the polygon.
	 * <p>
	 * Requires three or more points.<br>
	 * The first three points must not be collinear or the algorithm cannot determine a plane.<br>
	 * @return -1 if the points are collinear<br>
	 *         0 if no intersection<br>
	 *         1 if forward intersection<br>
	 *         2 if the ray is coplanar to the polygon<br>
	 *         3 if backward intersection
	 */
	public static int intersectRayPolygon (FastAccess<Point3D_F32> polygon,LineParametric3D_F32 line,Point3D_F32 intersection) {
		// Four fresh scratch vectors are allocated on every call. Use the Work variant in hot
		// loops.
		return Intersections.intersectRayPolygonWork(polygon, line, intersection, new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32());
	}

	/** Same as {@link #intersectRayPolygon(FastAccess, LineParametric3D_F32, Point3D_F32)} but allows vector variables to be passed for reuse to avoid
	 *  allocation inside the function. */
	public static int intersectRayPolygonWork (FastAccess<Point3D_F32> polygon,LineParametric3D_F32 line,Point3D_F32 intersection,Vector3D_F32 v0,Vector3D_F32 v1,Vector3D_F32 v2,Vector3D_F32 v3) {
		if(polygon.size < 3) throw new IllegalArgumentException("There must be 3 or more points");

		// Get two points we will be using as a basis
		Point3D_F32 base = polygon.get(0);
		// The plane is taken from the first three points only. Later points are assumed to lie in
		// it.
		Point3D_F32 second = polygon.get(1);

		// Here we create our basis for our 2D coordinate system
		Point3D_F32 third = polygon.get(2);
		v1.minus(second, base);
		v2.minus(third, base);

		// Get the polygon's normal
		v0.crossSetTo(v1, v2);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v0.normSq() == 0) return -1;

	    // Now we need to find the point on the polygon's plane at which we intersect the ray
	    // Vector from the base point to the ray origin
	    v3.minus(line.p, base);
	    // Negated projection of that vector on the normal
	    float numerator = -v0.dot(v3);
	    // Projection of the ray direction on the normal
	    float denominator = v0.dot(line.slope);
	    // If the ray is parallel to the plane it either lies in the plane or misses it
	    if(Math.abs(denominator) < GrlConstants.F_EPS) {
	      // This is an exact float comparison, so a ray only nearly in the plane returns 0, not 2.
	      if (numerator == 0) return 2;
	      return 0;
	    }
	    // distance is the ray parameter in units of line.slope, so its sign tells forward from
	    // backward.
	    float distance = numerator / denominator;
	    intersection.x = line.p.x + line.slope.x * distance;
	    intersection.y = line.p.y + line.slope.y * distance;
	    intersection.z = line.p.z + line.slope.z * distance;

		// Test the intersection point against each triangle of a fan around the base point
	    for(int i = 2; i < polygon.size; i++) {
	    	// Create point-intersection vector
		    if(isInsideTriangle(base, intersection, v1, v2, v3)) {
		    	// Each fan triangle is (base, i-1, i) in the loop's indexing. v3 is reused as
		    	// scratch by isInsideTriangle, which is safe because its plane use ended above.
		    	if(distance >= 0) return 1; // forward intersection
		    	return 3; // backward intersection
		    }
		    // Create next basis point if needed
		    if(i < polygon.size - 1) {
		    	// v1 and v2 must be rebuilt only after the test, because the first pass relies on
		    	// the edges set up before the plane computation.
		    	v1.minus(polygon.get(i), base);
		    	v2.minus(polygon.get(i + 1), base);
		    }
	    }
	    return 0;
	}

	/**
	 * Indicates whether the line intersects the triangle.
	 *
	 * @return -1 if the triangle is degenerate (collinear)<br>
	 *  0 if no intersection<br>
	 *  1 if forward intersection<br>
	 *  2 if the ray is coplanar to the triangle<br>
	 *  3 if backward intersection
     */
	public static int intersectRayTriangle (Triangle3D_F32 triangle,LineParametric3D_F32 line,Point3D_F32 intersection) {
		return Intersections.intersectRayTriangleWork(triangle,line, intersection, new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32());
	}

	/** Same as {@link #intersectRayTriangle(Triangle3D_F32, LineParametric3D_F32, Point3D_F32)} but allows vector variables to be passed for reuse to avoid
	 *  allocation inside the function. */
	public static int intersectRayTriangleWork (Triangle3D_F32 tri,LineParametric3D_F32 line,Point3D_F32 intersection,Vector3D_F32 v0,Vector3D_F32 v1,Vector3D_F32 v2,Vector3D_F32 v3) {
		float numer;
		float denom;
		float t;

		// Get the triangle's normal
		// N = (V1 – V0) x (V2 – V0)
		v0.minus(tri.v1, tri.v0);
		v1.minus(tri.v2, tri.v0);
		// v0 and v1 keep the triangle edges; the inside test below reads them again. Only v2 holds
		// the normal.
		v2.crossSetTo(v0, v1);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v2.normSq() == 0) return -1;

		// Now we need to find the point on the triangle's plane at which we intersect the ray
		// Vector from the first vertex to the ray origin
		v3.minus(line.p, tri.v0);

		// Negated projection of that vector on the normal
		numer = -v2.dot(v3);

		// Projection of the ray direction on the normal
		denom = v2.dot(line.slope);

		// If the ray is parallel to the plane it either lies in the plane or misses it
		if(Math.abs(denom) < GrlConstants.F_EPS) {
			// An exact zero is needed to report coplanar; any other parallel case is a miss.
			if (numer == 0) return 2;
			return 0;
		}

		// Ray parameter of the intersection with the plane
		t = numer / denom;

		// Then the intersection point is where the ray reaches the computed distance along the direction vector from the ray's origin
		intersection.x = line.p.x + line.slope.x * t;
		intersection.y = line.p.y + line.slope.y * t;
		intersection.z = line.p.z + line.slope.z * t;

		// We use an algorithm to find out if the intersection point lies within the triangles three sides
		// I = O + t*Dd   (stated above)
		// I = V0 + u(V1 - V0) + v(V2 - V0)
		if(isInsideTriangle(tri.v0, intersection, v0, v1, v3)) {
	    	// The in-triangle test runs before the sign check, so a hit behind the origin still
	    	// fills intersection and returns 3.
	    	if(t >= 0) return 1; // forward intersection
	    	return 3; // backward intersection
		}
		return 0;
	}

	/**
	 * Indicates whether the segment intersects the triangle.
	 * <p>
	 * There will be one or zero intersections since a segment defines an origin and an end.
	 *
	 * @return -1 if the triangle is degenerate (collinear) <br>
	 *  0 if no intersection<br>
	 *  1 if intersection<br>
	 *  2 if the segment is coplanar to the triangle
     */
	public static int intersectSegmentTriangle (Triangle3D_F32 tri,LineSegment3D_F32 segment,Point3D_F32 intersection) {
		return intersectSegmentTriangleWork(tri, segment, intersection, new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32(), new Vector3D_F32());
	}

	/**
	 * The scratch roles are: v0, v1 for edges, v2 for the normal, v3 for segment end - start, and
	 * v4 for start - v0. v4 is later reused by the inside test.
	 */
	public static int intersectSegmentTriangleWork (Triangle3D_F32 tri,LineSegment3D_F32 segment,Point3D_F32 intersection,
		Vector3D_F32 v0,Vector3D_F32 v1,Vector3D_F32 v2,Vector3D_F32 v3,Vector3D_F32 v4) {
		float numer;
		float denom;
		float t;

		// Get the triangle's normal
		// N = (V1 – V0) x (V2 – V0)
		v0.minus(tri.v1, tri.v0);
		v1.minus(tri.v2, tri.v0);
		v2.crossSetTo(v0, v1);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v2.normSq() == 0) return -1;

		// Now we need to find the point on the triangle's plane at which we intersect the segment
		// LineSegment3D_F32 direction and vector from the first vertex to the segment start
		v3.minus(segment.b, segment.a);
		v4.minus(segment.a, tri.v0);

		// Negated projection of the start vector on the normal
		numer = -v2.dot(v4);

		// Projection of the segment direction on the normal
		denom = v2.dot(v3);

		// If the segment is parallel to the plane it either lies in the plane or misses it
		if(Math.abs(denom) < GrlConstants.F_EPS) {
			if (numer == 0) return 2;
			return 0;
		}

		// LineSegment3D_F32 parameter of the intersection with the plane
	 	t = numer / denom;

		// We now see if we intersected the plane within the bounds of the segment
		if(t < 0) return 0;
		// The segment parameter runs from 0 at start to 1 at end, so hits exactly at either
		// endpoint count.
		if(t > 1) return 0;

		// v3 still holds end - start here. It must not be used as scratch before this point.
		intersection.x = segment.a.x + v3.x * t;
		intersection.y = segment.a.y + v3.y * t;
		intersection.z = segment.a.z + t * v3.z;

		// We use an algorithm to find if the intersection point lies within the triangles three sides
		// I = O + t*Dd   (stated above)
		// I = V0 + u(V1 - V0) + v(V2 - V0)
		return isInsideTriangle(tri.v0, intersection, v0, v1, v4) ? 1 : 0;
	}

    /** Indicates whether the intervals [t, b2) and [b1, b3) overlap. */
    protected static boolean inRange (float t,float b1,float b2,float b3) {
    	// Here the first interval is [t, b2) and the second is [b1, b3). If the first starts at or
    	// before the second, they overlap when b1 < b2; otherwise when t < b3. Example: t = 0, b1
    	// = 2, b2 = 3 gives true ([0,3) and [2,5)). t = 6, b3 = 5 gives false.
    	if(t <= b1) return b1 < b2;
    	return t < b3;
    }

	/**
	 * Intersection of a ray and a sphere. When the ray intersects the sphere there are two intersections.
	 *
	 * @return true if the ray intersects the sphere<br>
	 *  false otherwise
     */
	public static boolean intersectRaySphere (LineParametric3D_F32 line,Sphere3D_F32 sphere,Point3D_F32 intersection1,Point3D_F32 intersection2) {
		float radius = sphere.radius;
		float c = MiscOps.dot(line.p, line.p);
		float b = MiscOps.dot(line.p, line.slope);
		float a = MiscOps.dot(line.p, sphere.center);
		float d = MiscOps.dot(line.slope, line.slope);
		float e = MiscOps.dot(line.slope, sphere.center);
		float f = MiscOps.dot(sphere.center, sphere.center);

		// This expands |origin + t*dir - center|^2 = r^2 into d*t^2 + twoB*t + (c + f - 2a - r^2)
		// = 0, where twoB = 2*(b - e).
		float twoB = (b - e) * 2;
		float discriminant = twoB * twoB - 4 * d * (c + f - a * 2 - radius * radius);
		if(discriminant < 0) return false;
		float squareRoot = (float)Math.sqrt(discriminant);
		float twoD = d * 2;
		// When d > 0, t1 is the larger root. A zero discriminant writes the same point to both
		// outputs. Roots with negative t are still reported.
		float t1 = (-twoB + squareRoot) / twoD;
		line.setPointOnLine(t1, intersection1);
		float t2 = (-twoB - squareRoot) / twoD;
		line.setPointOnLine(t2, intersection2);
		return true;
	}

	/**
	 * Intersection of a ray and an implicit plane.
	 *
	 * @param result Point where the intersection occurs.
	 * @return <tt>true</tt> if the ray intersects the plane; <tt>false</tt> otherwise.
     */
    public static boolean intersectRayImplicitPlane (PlaneGeneral3D_F32 plane,LineParametric3D_F32 line,Point3D_F32 result) {
      float iDotN, pointDotN, t;
      // The plane is taken as n·x = distance. pointDotN is distance - n·origin, the plane offset
      // still to cover along the ray.
      pointDotN = plane.D
                - plane.A * line.p.x
                - plane.B * line.p.y
                - plane.C * line.p.z;
      iDotN = plane.A * line.slope.x + plane.B * line.slope.y + plane.C * line.slope.z;
      if(iDotN != 0) {
        // t may be negative, so a plane behind the origin still counts as an intersection.
        t = pointDotN / iDotN;
        result.x = line.p.x + line.slope.x * t;
        result.y = line.p.y + line.slope.y * t;
        result.z = line.p.z + t * line.slope.z;
        return true;
      }
      return false;
    }

    /**
     * Computes the line along which the two given planes intersect.
     * @return False if the planes are parallel.
     */
    public static boolean planesIntersectLine (PlaneGeneral3D_F32 plane0,PlaneGeneral3D_F32 plane1,LineParametric3D_F32 line) {
        // Direction of the line: N1 x N2
        Vector3D_F32 temp = line.slope;
        // The cross product is written straight into line.slope. On a false return the line
        // has already been modified.
        GeometryMath_F32.cross(plane0.A,plane0.B,plane0.C,plane1.A,plane1.B,plane1.C,temp);
        if (temp.normSq() == 0) return false;
        // p1 = N1 * distance / |N1|^2 is the point of plane 0 nearest the coordinate origin.
        float dn1 = plane0.A * plane0.A + plane0.B * plane0.B + plane0.C * plane0.C;
        // A point on plane 0: d1 * N1 / |N1|^2
        float p1x = plane0.A * plane0.D / dn1;
        float p1y = plane0.B * plane0.D / dn1;
        float p1z = plane0.D * plane0.C / dn1;
        // N1 x V, lies in plane 0; the line origin is used to hold it
        GeoTuple3D_F32 a = line.p;
        a.x = plane0.B * temp.z - plane0.C * temp.y;
        a.y = plane0.C * temp.x - plane0.A * temp.z;
        a.z = plane0.A * temp.y - plane0.B * temp.x;
        // Move the point along N1 x V until it also lies on plane 1
        float dist2Dotp1 = plane1.D - plane1.A * p1x - plane1.B * p1y - plane1.C * p1z;
        // This divisor is N2·(N1×V). It is non-zero whenever the normals are not parallel, which
        // the earlier length check ensures.
        float t4 = dist2Dotp1 / (plane1.A * a.x + plane1.B * a.y + plane1.C * a.z);
        line.p.x = p1x + a.x * t4;
        line.p.y = p1y + a.y * t4;
        line.p.z = p1z + a.z * t4;
        return true;
    }

	/**
	 * Returns the parameterized point of intersection in line to a given plane.
	 * @return true if the line intersects the plane
     */
    public static boolean intersectRayPointNormalPlane (PlaneNormal3D_F32 plane,LineParametric3D_F32 line,Point3D_F32 intersection) {
        // This is (plane.p - origin)·normal. Dividing it by direction·normal gives the ray
        // parameter of the hit.
        float pointDotNormal = (plane.p.x - line.p.x) * plane.n.x + (plane.p.y - line.p.y) * plane.n.y + (plane.p.z - line.p.z) * plane.n.z;
        float dot = line.slope.dot(plane.n);
        // A direction exactly perpendicular to the normal has no single hit. That includes a line
        // lying in the plane.
        if (dot == 0) return false;
        float t = pointDotNormal / dot; // Parameterized point of intersection
        intersection.x = line.p.x + line.slope.x * t;
        intersection.y = line.p.y + line.slope.y * t;
        intersection.z = line.p.z + t * line.slope.z;
        return true;
    }

	/** Indicates whether the two boxes, given in the same co-ordinate system, overlap. */
	public static boolean aabbIntersects (Box3D_F32 box1,Box3D_F32 box2) {
		// Testing each axis with half-open ranges means boxes that only touch on a face do not
		// intersect.
		return Intersections.inRange(box1.p0.x, box2.p0.x, box1.p1.x, box2.p1.x) &&
			Intersections.inRange(box1.p0.y, box2.p0.y, box1.p1.y, box2.p1.y) &&
			Intersections.inRange(box1.p0.z, box2.p0.z, box1.p1.z, box2.p1.z);
	}

	/** Intersects a line with a possibly infinite cylinder. */
	public static boolean intersectRayCylinder (LineParametric3D_F32 line,Cylinder3D_F32 cylinder,Point3D_F32 intersection) {
		// delta = origin - axis origin, held in the intersection point until the result is known
		intersection.x = line.p.x - cylinder.line.p.x;
		// intersection is used as scratch for origin - axis origin. All the dot products below
		// must be taken before it is overwritten.
		intersection.y = line.p.y - cylinder.line.p.y;
		intersection.z = line.p.z - cylinder.line.p.z;
		float HdotA = MiscOps.dot(intersection, cylinder.line.slope);
		float VdotA = MiscOps.dot(cylinder.line.slope, line.slope);
		float AdotA = MiscOps.dot(cylinder.line.slope, cylinder.line.slope);
		float numer = HdotA * VdotA - MiscOps.dot(intersection, line.slope) * AdotA;
		float denom = MiscOps.dot(line.slope, line.slope) * AdotA - VdotA * VdotA;
		// denom is zero when the line is parallel to the axis. That case returns false even if the
		// line is inside the cylinder.
		if(denom == 0) return false;
		// Parameter of the point on the line closest to the axis
		float t = numer / denom;
		// A closest approach behind the line origin is rejected, even when the origin itself is
		// inside the cylinder.
		if(t < 0) return false;
		float ix = line.p.x + line.slope.x * t;
		float iy = line.p.y + line.slope.y * t;
		float iz = line.p.z + line.slope.z * t;
		// dist is the axis parameter of the foot of the perpendicular from the closest line point.
		float dist = (HdotA + VdotA * t) / AdotA;
		float distm = UtilPoint3D_F32.distance(ix, iy, iz,
			cylinder.line.p.x + cylinder.line.slope.x * dist,
			cylinder.line.p.y + cylinder.line.slope.y * dist,
			cylinder.line.p.z + dist * cylinder.line.slope.z);
		if(distm > cylinder.radius) return false; // line is outside cylinder radius
		if(distm == cylinder.radius) {
			// Single intersection
			intersection.setTo(ix, iy, iz);
			return true;
		}
		// Find second intersection
		float dist2 = (float)Math.sqrt((cylinder.radius * cylinder.radius - distm * distm) * AdotA / denom);
		float dt;
		// dist2 is added to or subtracted from t as a parameter step. When the near hit would fall
		// behind the origin (t < dist2), the far hit is returned instead.
		if(t >= dist2)
			// Near intersection
			dt = t - dist2;
		else
			// Far intersection
			dt = t + dist2;
		intersection.x = line.p.x + line.slope.x * dt;
		intersection.y = line.p.y + line.slope.y * dt;
		intersection.z = line.p.z + dt * line.slope.z;
		return true;
	}

	/** Returns the volume of box space where the two box volumes overlap or zero if they do not. */
	public static float aabbOverlapVolume (Box3D_F32 box1,Box3D_F32 box2) {
		// The guard makes every extent below positive. Without it, two negative extents could
		// multiply into a positive volume.
		if (!Intersections.aabbIntersects(box1, box2)) return 0;
		float xf = Math.max(box1.p0.x, box2.p0.x);
		float xt = Math.min(box1.p1.x, box2.p1.x);
		float yf = Math.max(box1.p0.y, box2.p0.y);
		float yt = Math.min(box1.p1.y, box2.p1.y);
		float zf = Math.max(box1.p0.z, box2.p0.z);
		float zt = Math.min(box1.p1.z, box2.p1.z);
		return (xt - xf) * (yt - yf) * (zt - zf);
	}
}
