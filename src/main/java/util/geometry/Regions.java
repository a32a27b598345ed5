package util.geometry;

import util.points.Point2;
import util.shapes.Bounds;
import util.shapes.Polygon;
import util.shapes.Rect2;

/** Contains methods for testing 2D regions. */
public class Regions {
	/** Indicates whether the given point is contained within the given 2D bounds. */
	public static boolean containsPoint (Rect2 bounds,int x,int y) {return x >= bounds.minX && y >= bounds.minY &&
		x < bounds.maxX && y < bounds.maxY;}

	/** Indicates whether the given point is contained within the given 2D bounds. */
	public static boolean containsPointBounds (Bounds bounds,int x,int y) {return bounds.x() <= x && (bounds.x() + bounds.width()) > x &&
		  		bounds.y() <= y && (bounds.y() + bounds.height()) > y;}

    /**
	 * Indicates whether the given point is inside the specified polygon.
	 * <p>
	 * The edges crossing the horizontal line through the point are counted on each side of the point;
	 * the point is inside when both counts are odd.
	 */
	public static boolean isInsidePolygon (Polygon polygon,Point2 point) {
		// Each count is the number of edges whose crossing with the point's horizontal line falls
		// on that side. The point is inside only when both counts are odd.
		int intersections_leftward = 0;
		int intersections_rightward = 0;
		int n = polygon.size();
		// This covers the n - 1 edges between consecutive points. The edge from the last point
		// back to the first is handled in the block after the loop.
		for(int i = 0;i < n - 1;i++) {
			Point2 focus_point = polygon.points.items[i];
			Point2 second_focus_point = polygon.points.items[i + 1];
			boolean straddling;
			// The half-open test (>= lower y, < upper y) counts a vertex shared by two edges once,
			// not twice. An edge with equal end y values never passes it.
			if(point.y >= focus_point.y && point.y < second_focus_point.y) straddling = true;
			else if(point.y >= second_focus_point.y && point.y < focus_point.y) straddling = true;
			else straddling = false;
			if(straddling) {
				double intersection_x;
				if(second_focus_point.y == focus_point.y) intersection_x = point.x;
		  		else intersection_x = focus_point.x + ((double)((point.y - focus_point.y) * (second_focus_point.x - focus_point.x))) / (second_focus_point.y - focus_point.y);
				// A crossing exactly at the point's x counts as leftward, so a point on an edge
				// lands on the left count.
				if(intersection_x <= point.x) intersections_leftward++;
		  		else if(intersection_x > point.x) intersections_rightward++;
			}
		}
		{
			// Closing edge from the last point back to the first
			Point2 focus_point = polygon.points.items[n - 1];
			// Wrap-around to index 0 closes the polygon. The test is the same as inside the loop.
			Point2 second_focus_point = polygon.points.items[0];
			boolean straddling;
			if(point.y >= focus_point.y && point.y < second_focus_point.y) straddling = true;
			else if(point.y >= second_focus_point.y && point.y < focus_point.y) straddling = true;
			else straddling = false;
			if(straddling) {
				double intersection_x;
				if(second_focus_point.y == focus_point.y) intersection_x = point.x;
		  		else intersection_x = focus_point.x + ((double)((point.y - focus_point.y) * (second_focus_point.x - focus_point.x))) / (second_focus_point.y - focus_point.y);
				if(intersection_x <= point.x) intersections_leftward++;
		  		else if(intersection_x > point.x) intersections_rightward++;
			}
		}
		// With four crossings at x = 1, 3, 5, 7 and the point at x = 4, both counts are 2, so the
		// point is outside. With the point at x = 2 the counts are 1 and 3, so it is inside.
		return intersections_leftward % 2 == 1 && intersections_rightward % 2 == 1;
	}

    /**
	 * Indicates whether the given point is inside the specified polygon, counting the edges that a horizontal ray
	 * from the point crosses (even-odd rule).
	 */
	public static boolean isInsidePolygonAlt (Polygon polygon,Point2 point) {
		int N = polygon.size();
		// Starting at the last vertex makes the first pass test the closing edge (N-1, 0).
		int j = N - 1; // index of the previous vertex
		boolean inside = false;
		Point2 p; // current vertex
		Point2 p1; // previous vertex
		for(int i = 0;i < N;++i) {
			p = polygon.points.items[i];
			p1 = polygon.points.items[j];
			// The strict > on both ends means a vertex lying exactly on the ray is counted for
			// only one of its two edges. It also guarantees p1.y != p.y, so the division below has
			// a non-zero divisor.
			if((p.y > point.y) != (p1.y > point.y)) { // the edge straddles the ray
				if(point.x < (p1.x - p.x) * (point.y - p.y) / (p1.y - p.y) + p.x) { // the crossing lies right of the point
					inside ^= true;
				}
			}
			j = i;
		}
		return inside;
	}

    /**
     * Returns true if <code>a</code> and <code>b</code> overlap, in which case the intersection is returned in <code>result</code>.
     * If they do not overlap, <code>result</code> is left unchanged.
     * @return True If there is a valid intersection.
     */
	public static boolean intersectRects (Rect2 a,Rect2 b,Rect2 result) {
		// result is written only after the overlap check, so it stays untouched when the rects are
		// apart.
		if (!Regions.rectsOverlap(a, b))
			return false;
		// Taking max of the mins and min of the maxes gives the shared area. For x-ranges [0,10)
		// and [5,20) that is [5,10).
		result.minX = Math.max(a.minX, b.minX);
		result.maxX = Math.min(a.maxX, b.maxX);
		result.minY = Math.max(a.minY, b.minY);
		result.maxY = Math.min(a.maxY, b.maxY);
		return true;
	}

	/** Indicates whether <code>a</code> and <code>b</code> overlap. */
	public static boolean rectsOverlap (Rect2 a,Rect2 b) {return a.minX < b.maxX && a.maxX > b.minX && a.minY < b.maxY && a.maxY > b.minY;}
}
