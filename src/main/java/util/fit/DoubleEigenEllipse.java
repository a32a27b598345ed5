package util.fit;

import util.decomposition.DoubleEigenSolver;
import util.factory.DoubleEigenSolverFactory;
import util.matrix.DoubleEigenvalue;
import util.matrix.DoubleMatrix;
import util.point.Axis2D;

/**
 * <p>
 * Used to fit an ellipse to the eigenvectors of a covariance matrix.  Note that the orientation
 * of the ellipse does not have an absolute sign, just a relative sign.
 * </p>
 */
public class DoubleEigenEllipse {
	double semiMajor;
	double semiMinor;

	DoubleEigenSolver<DoubleMatrix> eigenSolver;
	DoubleMatrix internal;   // reused for the eigenvalue decomposition so it isn't recreated on every call

	Axis2D majorAxis;
	Axis2D minorAxis;

	double scale;

	public DoubleEigenEllipse() {
		eigenSolver = DoubleEigenSolverFactory.create(2, true);
		internal = new DoubleMatrix(2,2);
		majorAxis = new Axis2D();
		minorAxis = new Axis2D();
		scale = 1;
	}

	public double getAngle() {
		return Math.atan2(majorAxis.y, majorAxis.x);
	}

	public double getSemiMajor() {
		return scale * semiMajor;
	}

	public Axis2D getMajorAxis() {
		return majorAxis;
	}

	public double getSemiMinor() {
		return scale * semiMinor;
	}

	public Axis2D getMinorAxis() {
		return minorAxis;
	}

	/**
	 * Computes the ellipse's major and minor axis using the provided covariance-like matrix.  There is
	 * no constraint on the scale of the matrix.
	 *
	 * @param a Component of a covariance-like matrix.
	 * @param b Component of a covariance-like matrix.
	 * @param c Component of a covariance-like matrix.
	 * @return If it was able to fit to the provided data.
	 */
	public boolean fit( double a , double b , double c ) {
		internal.data[0] = a;
		internal.data[1] = b;
		internal.data[2] = b;
		internal.data[3] = c;

		if( !eigenSolver.decompose(internal) ) {
			System.err.println("Eigenvalue decomposition failed!");
			return false;
		}

		DoubleEigenvalue e0 = eigenSolver.getEigenvalue(0);
		DoubleEigenvalue e1 = eigenSolver.getEigenvalue(1);

		DoubleMatrix major,minor;

		if( e0.getMagnitude() > e1.getMagnitude() ) {
			major = (DoubleMatrix) eigenSolver.getEigenVector(0);
			minor = (DoubleMatrix) eigenSolver.getEigenVector(1);

			semiMajor = e0.getReal();
			semiMinor = e1.getReal();
		} else {
			major = (DoubleMatrix) eigenSolver.getEigenVector(1);
			minor = (DoubleMatrix) eigenSolver.getEigenVector(0);

			semiMajor = e1.getReal();
			semiMinor = e0.getReal();
		}

		if( major == null || minor == null ) {
			System.err.println("Complex eigenvalues: "+e0+"  "+e1);
			return false;
		}

		semiMajor = Math.sqrt(semiMajor);
		semiMinor = Math.sqrt(semiMinor);

		majorAxis.set(major.get(0),major.get(1));
		minorAxis.set(minor.get(0),minor.get(1));

		return true;
	}

	/**
	 * Scales the lengths of the major and minor axis.
	 *
	 * @param scale Multiplicative scale factor.
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}
}
