package util.fit;

import util.point.Point2F;
import util.shape.Ellipse;

public class EllipsePointSolver
{
	Ellipse ellipse;
	float cosRot,sinRot;
	float angle;
	Point2F point = new Point2F();
	float tolerance;
	int maxIterations;

	/**
	 * Creates an algorithm for finding the closest point on an ellipse.  The angle of the closest
	 * point is refined numerically with Newton steps.
	 *
	 * @param tolerance Stops iterating once the residual is below this value.
	 * @param maxIterations Maximum number of Newton steps.
	 */
	public EllipsePointSolver(float tolerance, int maxIterations)
	{
		this.tolerance = tolerance;
		this.maxIterations = maxIterations;
	}

	/**
	 * The closest point on the ellipse
	 *
	 * @return Point on the ellipse.
	 */
	public Point2F getPoint() {
		return point;
	}

	public float getAngle() {
		return angle;
	}

	/**
	 * Finds the point on the ellipse which is closest to the provided point.  Convergence is not
	 * guaranteed.  Results should be inspected carefully.
	 *
	 * @param p The point to project onto the ellipse.
	 */
	public void projectOntoEllipse( Point2F p ) {
		float x = p.x - ellipse.center.x;
		float y = p.y - ellipse.center.y;
		
		float xx = x*cosRot + y*sinRot;
		float yy = -x*sinRot + y*cosRot;
		
		angle = (float)Math.atan2(ellipse.radiusX*yy,ellipse.radiusY*xx);
		
		// run iterations to figure out where the actual minimum is
		float omega = ellipse.radiusX*ellipse.radiusX - ellipse.radiusY*ellipse.radiusY;
		for( int i = 0; i < maxIterations; i++ ) {
			float c = (float)Math.cos(angle);
			float s = (float)Math.sin(angle);
			
			float num = omega*c*s - ellipse.radiusX*xx*s + ellipse.radiusY*yy*c;
			if( Math.abs(num) < tolerance )
				break;
			
			float den = omega*(c*c - s*s) - ellipse.radiusX*xx*c - ellipse.radiusY*yy*s;
			
			angle -= num/den;
		}
		
		float xout = ellipse.radiusX * (float)Math.cos(angle);
		float yout = ellipse.radiusY * (float)Math.sin(angle);
		
		point.x = cosRot*xout - sinRot*yout + ellipse.center.x;
		point.y = sinRot*xout + cosRot*yout + ellipse.center.y;
	}

	public void setEllipse(Ellipse ellipse) {
		this.ellipse = ellipse;
		cosRot = (float)Math.cos(ellipse.rotation);
		sinRot = (float)Math.sin(ellipse.rotation);
	}
}
