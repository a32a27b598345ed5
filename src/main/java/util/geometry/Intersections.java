package util.geometry;

import util.collections.PointList;
import util.constants.Tolerance;
import util.lines.Line3;
import util.lines.Segment;
import util.maths.DistanceMath;
import util.maths.VectorMath;
import util.planes.Plane;
import util.planes.PointNormalPlane;
import util.points.Direction3;
import util.points.Point3;
import util.shapes.Box3;
import util.shapes.Cuboid;
import util.shapes.Cylinder;
import util.shapes.Sphere;
import util.shapes.Triangle;
import util.vectors.Vec3;

/**
 * Finds intersections between various different shapes.
 */
public class Intersections {
	/** Indicates whether the box contains the point. */
	public static boolean aabbContainsPoint (Box3 box,Point3 point) {return box.min.x <= point.x && point.x < box.max.x &&
		box.min.y <= point.y && point.y < box.max.y && box.min.z <= point.z && point.z < box.max.z;}

	/** Indicates whether box1 wholly contains box2. */
	public static boolean aabbContainsBox (Box3 box1,Box3 box2) {return box1.min.x <= box2.min.x && box1.max.x >= box2.max.x &&
		box1.min.y <= box2.min.y && box1.max.y >= box2.max.y && box1.min.z <= box2.min.z && box1.max.z >= box2.max.z;}

	/** Indicates whether the box contains the point. */
	public static boolean boxContainsPoint (Cuboid box,Point3 point) {return box.origin.x <= point.x && point.x < box.origin.x + box.sizeX &&
			box.origin.y <= point.y && point.y < box.origin.y + box.sizeY &&
			box.origin.z <= point.z && point.z < box.origin.z + box.sizeZ;}

	/** Indicates whether the box contains the point, including points on its maximum faces. */
	public static boolean aabbContainsPointInclusive (Box3 box,Point3 point) {return box.min.x <= point.x && point.x <= box.max.x &&
		box.min.y <= point.y && point.y <= box.max.y && box.min.z <= point.z && point.z <= box.max.z;}

    /**
     * Indicates whether the given point is inside the specified bounding triangle.
     *
     * @param origin Origin of the triangle coordinate system.
     * @param point The point to test.
     * @param basis1 First basis vector of the triangle coordinate system.
     * @param basis2 Second basis vector of the triangle coordinate system.
     * @param d0 Scratch vector that receives the vector from the origin to the point.
     */
	private static boolean isInsideTriangle (Point3 origin,Point3 point,Direction3 basis1,Direction3 basis2,Direction3 d0) {
	    // This solves for barycentric u, v in point - origin = u*basis2 + v*basis1. The point is
	    // inside when u >= 0, v >= 0 and u + v <= 1. Edges and vertices count as inside.
	    float a,b,c,d,e,invDenom,u,v;
	    a = basis1.dot(basis1);
	    b = basis1.dot(basis2);
	    c = basis2.dot(basis2);
	    // d0 is overwritten here, so callers may pass a vector they no longer need.
	    d0.setDifference(point, origin);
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
	public static int intersectRayPolygon (PointList<Point3> polygon,Line3 line,Point3 intersection) {
		// Four fresh scratch vectors are allocated on every call. Use the Work variant in hot
		// loops.
		return Intersections.intersectRayPolygonWork(polygon, line, intersection, new Direction3(), new Direction3(), new Direction3(), new Direction3());
	}

	/** Same as {@link #intersectRayPolygon(PointList, Line3, Point3)} but allows vector variables to be passed for reuse to avoid
	 *  allocation inside the function. */
	public static int intersectRayPolygonWork (PointList<Point3> polygon,Line3 line,Point3 intersection,Direction3 v0,Direction3 v1,Direction3 v2,Direction3 v3) {
		if(polygon.size < 3) throw new IllegalArgumentException("There must be 3 or more points");

		// Get two points we will be using as a basis
		Point3 base = polygon.get(0);
		// The plane is taken from the first three points only. Later points are assumed to lie in
		// it.
		Point3 second = polygon.get(1);

		// Here we create our basis for our 2D coordinate system
		Point3 third = polygon.get(2);
		v1.setDifference(second, base);
		v2.setDifference(third, base);

		// Get the polygon's normal
		v0.setCross(v1, v2);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v0.lengthSquared() == 0) return -1;

	    // Now we need to find the point on the polygon's plane at which we intersect the ray
	    // Vector from the base point to the ray origin
	    v3.setDifference(line.origin, base);
	    // Negated projection of that vector on the normal
	    float numerator = -v0.dot(v3);
	    // Projection of the ray direction on the normal
	    float denominator = v0.dot(line.direction);
	    // If the ray is parallel to the plane it either lies in the plane or misses it
	    if(Math.abs(denominator) < Tolerance.EPSILON) {
	      // This is an exact float comparison, so a ray only nearly in the plane returns 0, not 2.
	      if (numerator == 0) return 2;
	      return 0;
	    }
	    // distance is the ray parameter in units of line.direction, so its sign tells forward from
	    // backward.
	    float distance = numerator / denominator;
	    intersection.x = line.origin.x + line.direction.x * distance;
	    intersection.y = line.origin.y + line.direction.y * distance;
	    intersection.z = line.origin.z + line.direction.z * distance;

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
		    	v1.setDifference(polygon.get(i), base);
		    	v2.setDifference(polygon.get(i + 1), base);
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
	public static int intersectRayTriangle (Triangle triangle,Line3 line,Point3 intersection) {
		return Intersections.intersectRayTriangleWork(triangle,line, intersection, new Direction3(), new Direction3(), new Direction3(), new Direction3());
	}

	/** Same as {@link #intersectRayTriangle(Triangle, Line3, Point3)} but allows vector variables to be passed for reuse to avoid
	 *  allocation inside the function. */
	public static int intersectRayTriangleWork (Triangle tri,Line3 line,Point3 intersection,Direction3 v0,Direction3 v1,Direction3 v2,Direction3 v3) {
		float numer;
		float denom;
		float t;

		// Get the triangle's normal
		// N = (V1 – V0) x (V2 – V0)
		v0.setDifference(tri.v1, tri.v0);
		v1.setDifference(tri.v2, tri.v0);
		// v0 and v1 keep the triangle edges; the inside test below reads them again. Only v2 holds
		// the normal.
		v2.setCross(v0, v1);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v2.lengthSquared() == 0) return -1;

		// Now we need to find the point on the triangle's plane at which we intersect the ray
		// Vector from the first vertex to the ray origin
		v3.setDifference(line.origin, tri.v0);

		// Negated projection of that vector on the normal
		numer = -v2.dot(v3);

		// Projection of the ray direction on the normal
		denom = v2.dot(line.direction);

		// If the ray is parallel to the plane it either lies in the plane or misses it
		if(Math.abs(denom) < Tolerance.EPSILON) {
			// An exact zero is needed to report coplanar; any other parallel case is a miss.
			if (numer == 0) return 2;
			return 0;
		}

		// Ray parameter of the intersection with the plane
		t = numer / denom;

		// Then the intersection point is where the ray reaches the computed distance along the direction vector from the ray's origin
		intersection.x = line.origin.x + line.direction.x * t;
		intersection.y = line.origin.y + line.direction.y * t;
		intersection.z = line.origin.z + line.direction.z * t;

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
	public static int intersectSegmentTriangle (Triangle tri,Segment segment,Point3 intersection) {
		return intersectSegmentTriangleWork(tri, segment, intersection, new Direction3(), new Direction3(), new Direction3(), new Direction3(), new Direction3());
	}

	/**
	 * The scratch roles are: v0, v1 for edges, v2 for the normal, v3 for segment end - start, and
	 * v4 for start - v0. v4 is later reused by the inside test.
	 */
	public static int intersectSegmentTriangleWork (Triangle tri,Segment segment,Point3 intersection,
		Direction3 v0,Direction3 v1,Direction3 v2,Direction3 v3,Direction3 v4) {
		float numer;
		float denom;
		float t;

		// Get the triangle's normal
		// N = (V1 – V0) x (V2 – V0)
		v0.setDifference(tri.v1, tri.v0);
		v1.setDifference(tri.v2, tri.v0);
		v2.setCross(v0, v1);

		// Check if the triangle is degenerate (collinear) in which case the normal would have a magnitude of zero
		if(v2.lengthSquared() == 0) return -1;

		// Now we need to find the point on the triangle's plane at which we intersect the segment
		// Segment direction and vector from the first vertex to the segment start
		v3.setDifference(segment.end, segment.start);
		v4.setDifference(segment.start, tri.v0);

		// Negated projection of the start vector on the normal
		numer = -v2.dot(v4);

		// Projection of the segment direction on the normal
		denom = v2.dot(v3);

		// If the segment is parallel to the plane it either lies in the plane or misses it
		if(Math.abs(denom) < Tolerance.EPSILON) {
			if (numer == 0) return 2;
			return 0;
		}

		// Segment parameter of the intersection with the plane
	 	t = numer / denom;

		// We now see if we intersected the plane within the bounds of the segment
		if(t < 0) return 0;
		// The segment parameter runs from 0 at start to 1 at end, so hits exactly at either
		// endpoint count.
		if(t > 1) return 0;

		// v3 still holds end - start here. It must not be used as scratch before this point.
		intersection.x = segment.start.x + v3.x * t;
		intersection.y = segment.start.y + v3.y * t;
		intersection.z = segment.start.z + t * v3.z;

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
	public static boolean intersectRaySphere (Line3 line,Sphere sphere,Point3 intersection1,Point3 intersection2) {
		float radius = sphere.radius;
		float c = VectorMath.dot(line.origin, line.origin);
		float b = VectorMath.dot(line.origin, line.direction);
		float a = VectorMath.dot(line.origin, sphere.center);
		float d = VectorMath.dot(line.direction, line.direction);
		float e = VectorMath.dot(line.direction, sphere.center);
		float f = VectorMath.dot(sphere.center, sphere.center);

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
		line.pointAt(t1, intersection1);
		float t2 = (-twoB - squareRoot) / twoD;
		line.pointAt(t2, intersection2);
		return true;
	}

	/**
	 * Intersection of a ray and an implicit plane.
	 *
	 * @param result Point where the intersection occurs.
	 * @return <tt>true</tt> if the ray intersects the plane; <tt>false</tt> otherwise.
     */
    public static boolean intersectRayImplicitPlane (Plane plane,Line3 line,Point3 result) {
      float iDotN, pointDotN, t;
      // The plane is taken as n·x = distance. pointDotN is distance - n·origin, the plane offset
      // still to cover along the ray.
      pointDotN = plane.distance
                - plane.nx * line.origin.x
                - plane.ny * line.origin.y
                - plane.nz * line.origin.z;
      iDotN = plane.nx * line.direction.x + plane.ny * line.direction.y + plane.nz * line.direction.z;
      if(iDotN != 0) {
        // t may be negative, so a plane behind the origin still counts as an intersection.
        t = pointDotN / iDotN;
        result.x = line.origin.x + line.direction.x * t;
        result.y = line.origin.y + line.direction.y * t;
        result.z = line.origin.z + t * line.direction.z;
        return true;
      }
      return false;
    }

    /**
     * Computes the line along which the two given planes intersect.
     * @return False if the planes are parallel.
     */
    public static boolean planesIntersectLine (Plane plane0,Plane plane1,Line3 line) {
        // Direction of the line: N1 x N2
        Direction3 temp = line.direction;
        // The cross product is written straight into line.direction. On a false return the line
        // has already been modified.
        VectorMath.crossNormals(plane0.nx,plane0.ny,plane0.nz,plane1.nx,plane1.ny,plane1.nz,temp);
        if (temp.lengthSquared() == 0) return false;
        // p1 = N1 * distance / |N1|^2 is the point of plane 0 nearest the coordinate origin.
        float dn1 = plane0.nx * plane0.nx + plane0.ny * plane0.ny + plane0.nz * plane0.nz;
        // A point on plane 0: d1 * N1 / |N1|^2
        float p1x = plane0.nx * plane0.distance / dn1;
        float p1y = plane0.ny * plane0.distance / dn1;
        float p1z = plane0.distance * plane0.nz / dn1;
        // N1 x V, lies in plane 0; the line origin is used to hold it
        Vec3 a = line.origin;
        a.x = plane0.ny * temp.z - plane0.nz * temp.y;
        a.y = plane0.nz * temp.x - plane0.nx * temp.z;
        a.z = plane0.nx * temp.y - plane0.ny * temp.x;
        // Move the point along N1 x V until it also lies on plane 1
        float dist2Dotp1 = plane1.distance - plane1.nx * p1x - plane1.ny * p1y - plane1.nz * p1z;
        // This divisor is N2·(N1×V). It is non-zero whenever the normals are not parallel, which
        // the earlier length check ensures.
        float t4 = dist2Dotp1 / (plane1.nx * a.x + plane1.ny * a.y + plane1.nz * a.z);
        line.origin.x = p1x + a.x * t4;
        line.origin.y = p1y + a.y * t4;
        line.origin.z = p1z + a.z * t4;
        return true;
    }

	/**
	 * Returns the parameterized point of intersection in line to a given plane.
	 * @return true if the line intersects the plane
     */
    public static boolean intersectRayPointNormalPlane (PointNormalPlane plane,Line3 line,Point3 intersection) {
        // This is (plane.point - origin)·normal. Dividing it by direction·normal gives the ray
        // parameter of the hit.
        float pointDotNormal = (plane.point.x - line.origin.x) * plane.normal.x + (plane.point.y - line.origin.y) * plane.normal.y + (plane.point.z - line.origin.z) * plane.normal.z;
        float dot = line.direction.dot(plane.normal);
        // A direction exactly perpendicular to the normal has no single hit. That includes a line
        // lying in the plane.
        if (dot == 0) return false;
        float t = pointDotNormal / dot; // Parameterized point of intersection
        intersection.x = line.origin.x + line.direction.x * t;
        intersection.y = line.origin.y + line.direction.y * t;
        intersection.z = line.origin.z + t * line.direction.z;
        return true;
    }

	/** Indicates whether the two boxes, given in the same co-ordinate system, overlap. */
	public static boolean aabbIntersects (Box3 box1,Box3 box2) {
		// Testing each axis with half-open ranges means boxes that only touch on a face do not
		// intersect.
		return Intersections.inRange(box1.min.x, box2.min.x, box1.max.x, box2.max.x) &&
			Intersections.inRange(box1.min.y, box2.min.y, box1.max.y, box2.max.y) &&
			Intersections.inRange(box1.min.z, box2.min.z, box1.max.z, box2.max.z);
	}

	/** Intersects a line with a possibly infinite cylinder. */
	public static boolean intersectRayCylinder (Line3 line,Cylinder cylinder,Point3 intersection) {
		// delta = origin - axis origin, held in the intersection point until the result is known
		intersection.x = line.origin.x - cylinder.axis.origin.x;
		// intersection is used as scratch for origin - axis origin. All the dot products below
		// must be taken before it is overwritten.
		intersection.y = line.origin.y - cylinder.axis.origin.y;
		intersection.z = line.origin.z - cylinder.axis.origin.z;
		float HdotA = VectorOps.dot(intersection, cylinder.axis.direction);
		float VdotA = VectorOps.dot(cylinder.axis.direction, line.direction);
		float AdotA = VectorOps.dot(cylinder.axis.direction, cylinder.axis.direction);
		float numer = HdotA * VdotA - VectorOps.dot(intersection, line.direction) * AdotA;
		float denom = VectorOps.dot(line.direction, line.direction) * AdotA - VdotA * VdotA;
		// denom is zero when the line is parallel to the axis. That case returns false even if the
		// line is inside the cylinder.
		if(denom == 0) return false;
		// Parameter of the point on the line closest to the axis
		float t = numer / denom;
		// A closest approach behind the line origin is rejected, even when the origin itself is
		// inside the cylinder.
		if(t < 0) return false;
		float ix = line.origin.x + line.direction.x * t;
		float iy = line.origin.y + line.direction.y * t;
		float iz = line.origin.z + line.direction.z * t;
		// dist is the axis parameter of the foot of the perpendicular from the closest line point.
		float dist = (HdotA + VdotA * t) / AdotA;
		float distm = DistanceMath.distance(ix, iy, iz,
			cylinder.axis.origin.x + cylinder.axis.direction.x * dist,
			cylinder.axis.origin.y + cylinder.axis.direction.y * dist,
			cylinder.axis.origin.z + dist * cylinder.axis.direction.z);
		if(distm > cylinder.radius) return false; // line is outside cylinder radius
		if(distm == cylinder.radius) {
			// Single intersection
			intersection.set(ix, iy, iz);
			return true;
		}
		// Find second intersection
		float dist2 = (float)Math.sqrt(cylinder.radius * cylinder.radius - distm * distm);
		float dt;
		// dist2 is added to or subtracted from t as a parameter step. When the near hit would fall
		// behind the origin (t < dist2), the far hit is returned instead.
		if(t >= dist2)
			// Near intersection
			dt = t - dist2;
		else
			// Far intersection
			dt = t + dist2;
		intersection.x = line.origin.x + line.direction.x * dt;
		intersection.y = line.origin.y + line.direction.y * dt;
		intersection.z = line.origin.z + dt * line.direction.z;
		return true;
	}

	/** Returns the volume of box space where the two box volumes overlap or zero if they do not. */
	public static float aabbOverlapVolume (Box3 box1,Box3 box2) {
		// The guard makes every extent below positive. Without it, two negative extents could
		// multiply into a positive volume.
		if (!Intersections.aabbIntersects(box1, box2)) return 0;
		float xf = Math.max(box1.min.x, box2.min.x);
		float xt = Math.min(box1.max.x, box2.max.x);
		float yf = Math.max(box1.min.y, box2.min.y);
		float yt = Math.min(box1.max.y, box2.max.y);
		float zf = Math.max(box1.min.z, box2.min.z);
		float zt = Math.min(box1.max.z, box2.max.z);
		return (xt - xf) * (yt - yf) * (zt - zf);
	}
}
