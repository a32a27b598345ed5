package util.fit;

import georegression.struct.point.Point2D_F32;
import georegression.struct.curve.EllipseRotated_F32;

public class EllipsePointSolver
{
	EllipseRotated_F32 ellipse;
	float cosRot,sinRot;
	float angle;
	Point2D_F32 point = new Point2D_F32();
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
	public Point2D_F32 getPoint() {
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
	public void projectOntoEllipse( Point2D_F32 p ) {
		float x = p.x - ellipse.center.x;
		float y = p.y - ellipse.center.y;
		
		float xx = x*cosRot + y*sinRot;
		float yy = -x*sinRot + y*cosRot;
		
		angle = (float)Math.atan2(ellipse.a*yy,ellipse.b*xx);
		
		// run iterations to figure out where the actual minimum is
		float omega = ellipse.a*ellipse.a - ellipse.b*ellipse.b;
		for( int i = 0; i < maxIterations; i++ ) {
			float c = (float)Math.cos(angle);
			float s = (float)Math.sin(angle);
			
			float num = omega*c*s - ellipse.a*xx*s + ellipse.b*yy*c;
			if( Math.abs(num) < tolerance )
				break;
			
			float den = omega*(c*c - s*s) - ellipse.a*xx*c - ellipse.b*yy*s;
			
			angle -= num/den;
		}
		
		float xout = ellipse.a * (float)Math.cos(angle);
		float yout = ellipse.b * (float)Math.sin(angle);
		
		point.x = cosRot*xout - sinRot*yout + ellipse.center.x;
		point.y = sinRot*xout + cosRot*yout + ellipse.center.y;
	}

	public void setEllipse(EllipseRotated_F32 ellipse) {
		this.ellipse = ellipse;
		cosRot = (float)Math.cos(ellipse.phi);
		sinRot = (float)Math.sin(ellipse.phi);
	}
}
