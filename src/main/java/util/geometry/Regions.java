package util.geometry;

import georegression.struct.point.Point2D_I32;
import georegression.struct.shapes.RectangleLength2D_I32;
import georegression.struct.shapes.Polygon2D_I32;
import georegression.struct.shapes.Rectangle2D_I32;

/** Contains methods for testing 2D regions. */
public class Regions {
	/** Indicates whether the given point is contained within the given 2D bounds. */
	public static boolean containsPoint (Rectangle2D_I32 bounds,int x,int y) {return x >= bounds.x0 && y >= bounds.y0 &&
		x < bounds.x1 && y < bounds.y1;}

	/** Indicates whether the given point is contained within the given 2D bounds. */
	public static boolean containsPointBounds (RectangleLength2D_I32 bounds,int x,int y) {return bounds.x0 <= x && (bounds.x0 + bounds.width) > x &&
		  		bounds.y0 <= y && (bounds.y0 + bounds.height) > y;}

    /**
	 * Indicates whether the given point is inside the specified polygon.
	 * <p>
	 * The edges crossing the horizontal line through the point are counted on each side of the point;
	 * the point is inside when both counts are odd.
	 */
	public static boolean isInsidePolygon (Polygon2D_I32 polygon,Point2D_I32 point) {
		// Each count is the number of edges whose crossing with the point's horizontal line falls
		// on that side. The point is inside only when both counts are odd.
		int intersections_leftward = 0;
		int intersections_rightward = 0;
		int n = polygon.size();
		// This covers the n - 1 edges between consecutive points. The edge from the last point
		// back to the first is handled in the block after the loop.
		for(int i = 0;i < n - 1;i++) {
			Point2D_I32 focus_point = polygon.vertexes.data[i];
			Point2D_I32 second_focus_point = polygon.vertexes.data[i + 1];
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
			Point2D_I32 focus_point = polygon.vertexes.data[n - 1];
			// Wrap-around to index 0 closes the polygon. The test is the same as inside the loop.
			Point2D_I32 second_focus_point = polygon.vertexes.data[0];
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
	public static boolean isInsidePolygonAlt (Polygon2D_I32 polygon,Point2D_I32 point) {
		int N = polygon.size();
		// Starting at the last vertex makes the first pass test the closing edge (N-1, 0).
		int j = N - 1; // index of the previous vertex
		boolean inside = false;
		Point2D_I32 p; // current vertex
		Point2D_I32 p1; // previous vertex
		for(int i = 0;i < N;++i) {
			p = polygon.vertexes.data[i];
			p1 = polygon.vertexes.data[j];
			// The strict > on both ends means a vertex lying exactly on the ray is counted for
			// only one of its two edges. It also guarantees p1.y != p.y, so the division below has
			// a non-zero divisor.
			if((p.y > point.y) != (p1.y > point.y)) { // the edge straddles the ray
				if(point.x < (double)(p1.x - p.x) * (point.y - p.y) / (p1.y - p.y) + p.x) { // the crossing lies right of the point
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
	public static boolean intersectRects (Rectangle2D_I32 a,Rectangle2D_I32 b,Rectangle2D_I32 result) {
		// result is written only after the overlap check, so it stays untouched when the rects are
		// apart.
		if (!Regions.rectsOverlap(a, b))
			return false;
		// Taking max of the mins and min of the maxes gives the shared area. For x-ranges [0,10)
		// and [5,20) that is [5,10).
		result.x0 = Math.max(a.x0, b.x0);
		result.x1 = Math.min(a.x1, b.x1);
		result.y0 = Math.max(a.y0, b.y0);
		result.y1 = Math.min(a.y1, b.y1);
		return true;
	}

	/** Indicates whether <code>a</code> and <code>b</code> overlap. */
	public static boolean rectsOverlap (Rectangle2D_I32 a,Rectangle2D_I32 b) {return a.x0 < b.x1 && a.x1 > b.x0 && a.y0 < b.y1 && a.y1 > b.y0;}
}
