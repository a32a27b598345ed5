package util.geometry;

import util.ap.Line3d;
import util.ap.Segment3d;
import util.bp.PlaneD;
import util.cp.Point3d;
import util.ep.Coordinates;
import util.ep.Cylinder;
import util.ep.Region;
import util.ep.Sphere;
import util.to.PointSolverD;
import util.wo.Tuple3d;
import util.wo.Vector3d;

public class Distances {
	/// Computes the distance between a line and a point.
	public static double distanceToSphere(Line3d line, double x, double y, double z) {
		Vector3d origin = line.origin;
		double dx = origin.x - x;
		double dy = origin.y - y;
		double dz = origin.z - z;

		// Dividing the dot product by the direction's length gives the offset's projection onto
		// the line, so the direction need not be unit length; a zero-length direction yields NaN.
		double dotProduct = VectorMath.dot(dx, dy, dz, line.direction) / line.direction.length();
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
	public static double distanceBetweenLines(Line3d line1, Line3d line2) {
		Vector3d p1 = line1.origin;
		Vector3d p2 = line2.origin;
		double x = p1.x - p2.x;
		double y = p1.y - p2.y;
		double z = p1.z - p2.z;
		
		// Dot products needed to find the parameters s and t of the closest points.
		double dotDirsL2 = VectorMath.dot(x, y, z, line2.direction);
		double dd = VectorMath.dotVectors(line2.direction, line1.direction);
		double ee = VectorMath.dotVectors(line2.direction, line2.direction);
		double ff = VectorMath.dotVectors(line1.direction, line1.direction);
		
		double s, t;
		// This is the squared length of the cross product of the directions, so it is zero exactly
		// when the directions are parallel.
		double denominator = ee * ff - dd * dd;
		
		// For parallel lines, any s will do.
		if (denominator == 0) {
			s = 0;
		}
		else {
			s = (dd * dotDirsL2 - ee * VectorMath.dot(x, y, z, line1.direction)) / denominator;
		}
		// Dividing by ee requires line2 to have a nonzero direction; with s = 0 for parallel
		// lines, t projects line1's origin onto line2.
		t = (dotDirsL2 + dd * s) / ee;
		
		// Evaluate the difference between the closest points and get the distance.
		double diffX = (line1.origin.x + s * line1.direction.x) - (line2.origin.x + t * line2.direction.x);
		double diffY = (line1.origin.y + s * line1.direction.y) - (line2.origin.y + t * line2.direction.y);
		double diffZ = (line1.origin.z + s * line1.direction.z) - (line2.origin.z + t * line2.direction.z);
		double metricSquared = diffX * diffX + diffY * diffY + diffZ * diffZ;
		if (metricSquared < 0) {
			return 0;
		}
		return Math.sqrt(metricSquared);
	}
	
	public static double distanceToSphereAt(Line3d line, Point3d point) {
		return distanceToSphere(line, point.x, point.y, point.z);
	}
	
	/// Gets the distance from the point to the segment.
	public static double distanceToSegment(Segment3d segment, Point3d point) {
		// Get the offset of the point relative to the first endpoint.
		double originX = point.x - segment.start.x;
		double originY = point.y - segment.start.y;
		double originZ = point.z - segment.start.z;
		
		// Get the distance^2 of this point from that endpoint.
		double radialDistSqr = originX * originX + originY * originY + originZ * originZ;
		
		// Get the length of the line.
		double x = segment.end.x - segment.start.x;
		double y = segment.end.y - segment.start.y;
		double z = segment.end.z - segment.start.z;
		double length = Math.sqrt(x * x + y * y + z * z);
		
		// Get the projected distance of the point along the segment.
		double dotVec = (x * originX + y * originY + z * originZ) / length;
		
		// Projections before the start or past the end clamp to the nearest endpoint, so only the
		// interior case uses the perpendicular formula.
		if (dotVec <= 0) {
			// Closest to the start.
			return ((Tuple3d) point).distanceTo((Tuple3d) segment.start);
		}
		if (dotVec >= length) {
			// Closest to the end.
			return ((Tuple3d) point).distanceTo((Tuple3d) segment.end);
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
	
	public static double distanceToTransformed(Coordinates coordinates, Point3d point) {
		// Create a solver for this coordinate system.
		PointSolverD pointSolver = new PointSolverD();
		pointSolver.setCoordinates(coordinates.x, coordinates.y, coordinates.z);
		
		// Project the point.
		Point3d projPoint = new Point3d();
		pointSolver.projectTo(point, projPoint);
		
		// Get the distance.
		double dist = ((Tuple3d) point).distanceTo((Tuple3d) projPoint);
		// The Euclidean gap to the projected point is scaled by the solver's weight at the
		// original point, so the result is not a plain length.
		dist *= pointSolver.weightAt(point);
		
		return dist;
	}
	
	/// Gets the signed distance between a plane and a point.
	/// If the point is on the plane, it will be zero.
	public static double signedDistanceToPlane(PlaneD plane, Point3d point) {
		// The plane satisfies (normal, point) = offset.
		double d = point.x * plane.nx + point.y * plane.ny + point.z * plane.nz - plane.offset;
		
		// Scale by the length of the vector to get the distance.
		return d / Math.sqrt(plane.nx * plane.nx + plane.ny * plane.ny + plane.nz * plane.nz);
	}
	
	/// Computes the signed distance from a cylinder to a point.
	/// Internal points are negative and external ones are positive.
	public static double signedDistanceToSphere(Cylinder cylinder, double x, double y, double z) {
		// The distance to the axis line minus the radius is negative inside the cylinder, zero on
		// its surface and positive outside.
		return distanceToSphere(cylinder.line, x, y, z) - cylinder.radius;
	}
	
	public static double signedDistanceToSphereAt(Cylinder cylinder, Point3d point) {
		return signedDistanceToSphere(cylinder, point.x, point.y, point.z);
	}
	
	/// Computes the signed distance from a sphere to a point.
	/// Interior points are negative and exterior ones are positive.
	public static double signedDistanceToPoint(Sphere sphere, Point3d point) {
		return ((Tuple3d) point).distanceTo((Tuple3d) sphere.center) - sphere.radius;
	}
	
	public static double jaccardIndex(Region region1, Region region2) {
		// index=common.measure/total.measure=common.measure/(r1.m+r2.m-common.measure)
		double common = ContinuationResumer.intersectionMeasure(region1, region2);
		
		// Returning early avoids 0/0 when both regions have zero measure and do not overlap.
		if (common == 0) {
			return 0;
		}
		
		double total = region1.measure() + region2.measure() - common;
		return common / total;
	}
}
