package util.fit;

import georegression.struct.point.Point2D_F64;
import georegression.struct.curve.EllipseRotated_F64;

public class DoubleEllipsePointSolver
{
	EllipseRotated_F64 ellipse;
	double cosRot,sinRot;
	double angle;
	Point2D_F64 point = new Point2D_F64();
	double tolerance;
	int maxIterations;

	/**
	 * Creates an algorithm for finding the closest point on an ellipse.  The angle of the closest
	 * point is refined numerically with Newton steps.
	 *
	 * @param tolerance Stops iterating once the residual is below this value.
	 * @param maxIterations Maximum number of Newton steps.
	 */
	public DoubleEllipsePointSolver(double tolerance, int maxIterations)
	{
		this.tolerance = tolerance;
		this.maxIterations = maxIterations;
	}

	/**
	 * The closest point on the ellipse
	 *
	 * @return Point on the ellipse.
	 */
	public Point2D_F64 getPoint() {
		return point;
	}

	public double getAngle() {
		return angle;
	}

	/**
	 * Finds the point on the ellipse which is closest to the provided point.  Convergence is not
	 * guaranteed.  Results should be inspected carefully.
	 *
	 * @param p The point to project onto the ellipse.
	 */
	public void projectOntoEllipse( Point2D_F64 p ) {
		double x = p.x - ellipse.center.x;
		double y = p.y - ellipse.center.y;
		
		double xx = x*cosRot + y*sinRot;
		double yy = -x*sinRot + y*cosRot;
		
		angle = Math.atan2(ellipse.a*yy,ellipse.b*xx);
		
		// run iterations to figure out where the actual minimum is
		double omega = ellipse.a*ellipse.a - ellipse.b*ellipse.b;
		for( int i = 0; i < maxIterations; i++ ) {
			double c = Math.cos(angle);
			double s = Math.sin(angle);
			
			double num = omega*c*s - ellipse.a*xx*s + ellipse.b*yy*c;
			if( Math.abs(num) < this.tolerance )
				break;
			
			double den = omega*(c*c - s*s) - ellipse.a*xx*c - ellipse.b*yy*s;
			
			angle -= num/den;
		}
		
		double xout = ellipse.a * Math.cos(angle);
		double yout = ellipse.b * Math.sin(angle);
		
		point.x = cosRot*xout - sinRot*yout + ellipse.center.x;
		point.y = sinRot*xout + cosRot*yout + ellipse.center.y;
	}

	public void setEllipse(EllipseRotated_F64 ellipse) {
		this.ellipse = ellipse;
		cosRot = Math.cos(ellipse.phi);
		sinRot = Math.sin(ellipse.phi);
	}
}
