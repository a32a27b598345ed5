package util.geometry;

import georegression.struct.line.LineParametric3D_F64;
import georegression.struct.line.LineSegment3D_F64;
import georegression.struct.plane.PlaneGeneral3D_F64;
import georegression.struct.point.Point3D_F64;
import georegression.struct.shapes.Triangle3D_F64;
import georegression.struct.shapes.Cylinder3D_F64;
import georegression.struct.shapes.Box3D_F64;
import georegression.struct.shapes.Sphere3D_F64;
import georegression.metric.alg.DistancePointTriangle3D_F64;
import georegression.struct.GeoTuple3D_F64;
import georegression.metric.Intersection3D_F64;
import georegression.metric.MiscOps;

public class Distances {
	/// Computes the distance between a line and a point.
	public static double distanceToSphere(LineParametric3D_F64 line, double x, double y, double z) {
		GeoTuple3D_F64 origin = line.p;
		double dx = origin.x - x;
		double dy = origin.y - y;
		double dz = origin.z - z;

		// Dividing the dot product by the direction's length gives the offset's projection onto
		// the line, so the direction need not be unit length; a zero-length direction yields NaN.
		double dotProduct = MiscOps.dot(dx, dy, dz, line.slope) / line.slope.norm();
		// Pythagoras: squared offset minus squared projection leaves the squared perpendicular
		// distance, e.g. offset (3,4,0) on direction (1,0,0) gives 25 - 9 = 16, distance 4.
		double distanceSquared = dx * dx + dy * dy + dz * dz - dotProduct * dotProduct;

		// Take a square root, protecting against roundoff errors.
		if (distanceSquared < 0.0) {
			return 0.0;
		}
		return Math.sqrt(distanceSquared);
	}
	
	/// Computes the shortest distance between two lines.
	/// If the lines intersect, zero is returned.
	/// If the lines are parallel, the first line's origin is projected onto the second line.
	public static double distanceBetweenLines(LineParametric3D_F64 line1, LineParametric3D_F64 line2) {
		GeoTuple3D_F64 p1 = line1.p;
		GeoTuple3D_F64 p2 = line2.p;
		double x = p1.x - p2.x;
		double y = p1.y - p2.y;
		double z = p1.z - p2.z;
		
		// Dot products needed to find the parameters s and t of the closest points.
		double dotDirsL2 = MiscOps.dot(x, y, z, line2.slope);
		double dd = MiscOps.dot(line2.slope, line1.slope);
		double ee = MiscOps.dot(line2.slope, line2.slope);
		double ff = MiscOps.dot(line1.slope, line1.slope);
		
		double s, t;
		// This is the squared length of the cross product of the directions, so it is zero exactly
		// when the directions are parallel.
		double denominator = ee * ff - dd * dd;
		
		// For parallel lines, any s will do.
		if (denominator == 0) {
			s = 0;
		}
		else {
			s = (dd * dotDirsL2 - ee * MiscOps.dot(x, y, z, line1.slope)) / denominator;
		}
		// Dividing by ee requires line2 to have a nonzero direction; with s = 0 for parallel
		// lines, t projects line1's origin onto line2.
		t = (dotDirsL2 + dd * s) / ee;
		
		// Evaluate the difference between the closest points and get the distance.
		double diffX = (line1.p.x + s * line1.slope.x) - (line2.p.x + t * line2.slope.x);
		double diffY = (line1.p.y + s * line1.slope.y) - (line2.p.y + t * line2.slope.y);
		double diffZ = (line1.p.z + s * line1.slope.z) - (line2.p.z + t * line2.slope.z);
		double metricSquared = diffX * diffX + diffY * diffY + diffZ * diffZ;
		if (metricSquared < 0) {
			return 0;
		}
		return Math.sqrt(metricSquared);
	}
	
	public static double distanceToSphereAt(LineParametric3D_F64 line, Point3D_F64 point) {
		return distanceToSphere(line, point.x, point.y, point.z);
	}
	
	/// Gets the distance from the point to the segment.
	public static double distanceToSegment(LineSegment3D_F64 segment, Point3D_F64 point) {
		// Get the offset of the point relative to the first endpoint.
		double originX = point.x - segment.a.x;
		double originY = point.y - segment.a.y;
		double originZ = point.z - segment.a.z;
		
		// Get the distance^2 of this point from that endpoint.
		double radialDistSqr = originX * originX + originY * originY + originZ * originZ;
		
		// Get the length of the line.
		double x = segment.b.x - segment.a.x;
		double y = segment.b.y - segment.a.y;
		double z = segment.b.z - segment.a.z;
		double length = Math.sqrt(x * x + y * y + z * z);
		
		// Get the projected distance of the point along the segment.
		double dotVec = (x * originX + y * originY + z * originZ) / length;
		
		// Projections before the start or past the end clamp to the nearest endpoint, so only the
		// interior case uses the perpendicular formula.
		if (dotVec <= 0) {
			// Closest to the start.
			return ((GeoTuple3D_F64) point).distance((GeoTuple3D_F64) segment.a);
		}
		if (dotVec >= length) {
			// Closest to the end.
			return ((GeoTuple3D_F64) point).distance((GeoTuple3D_F64) segment.b);
		}
		
		// Closer to the middle.
		radialDistSqr -= dotVec * dotVec;
		if (radialDistSqr < 0) {
			return 0;
		}
		else {
			return Math.sqrt(radialDistSqr);
		}
	}
	
	public static double distanceToTransformed(Triangle3D_F64 coordinates, Point3D_F64 point) {
		// Create a solver for this coordinate system.
		DistancePointTriangle3D_F64 pointSolver = new DistancePointTriangle3D_F64();
		pointSolver.setTriangle(coordinates.v0, coordinates.v1, coordinates.v2);
		
		// Project the point.
		Point3D_F64 projPoint = new Point3D_F64();
		pointSolver.closestPoint(point, projPoint);
		
		// Get the distance.
		double dist = ((GeoTuple3D_F64) point).distance((GeoTuple3D_F64) projPoint);
		// The Euclidean gap to the projected point is scaled by the solver's weight at the
		// original point, so the result is not a plain length.
		dist *= pointSolver.sign(point);
		
		return dist;
	}
	
	/// Gets the signed distance between a plane and a point.
	/// If the point is on the plane, it will be zero.
	public static double signedDistanceToPlane(PlaneGeneral3D_F64 plane, Point3D_F64 point) {
		// The plane satisfies (normal, point) = offset.
		double d = point.x * plane.A + point.y * plane.B + point.z * plane.C - plane.D;
		
		// Scale by the length of the vector to get the distance.
		return d / Math.sqrt(plane.A * plane.A + plane.B * plane.B + plane.C * plane.C);
	}
	
	/// Computes the signed distance from a cylinder to a point.
	/// Internal points are negative and external ones are positive.
	public static double signedDistanceToSphere(Cylinder3D_F64 cylinder, double x, double y, double z) {
		// The distance to the axis line minus the radius is negative inside the cylinder, zero on
		// its surface and positive outside.
		return distanceToSphere(cylinder.line, x, y, z) - cylinder.radius;
	}
	
	public static double signedDistanceToSphereAt(Cylinder3D_F64 cylinder, Point3D_F64 point) {
		return signedDistanceToSphere(cylinder, point.x, point.y, point.z);
	}
	
	/// Computes the signed distance from a sphere to a point.
	/// Interior points are negative and exterior ones are positive.
	public static double signedDistanceToPoint(Sphere3D_F64 sphere, Point3D_F64 point) {
		return ((GeoTuple3D_F64) point).distance((GeoTuple3D_F64) sphere.center) - sphere.radius;
	}
	
	public static double jaccardIndex(Box3D_F64 region1, Box3D_F64 region2) {
		// index=common.measure/total.measure=common.measure/(r1.m+r2.m-common.measure)
		double common = Intersection3D_F64.intersectionArea(region1, region2);
		
		// Returning early avoids 0/0 when both regions have zero measure and do not overlap.
		if (common == 0) {
			return 0;
		}
		
		double total = region1.area() + region2.area() - common;
		return common / total;
	}
}
