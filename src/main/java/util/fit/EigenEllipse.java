package util.fit;

import util.decomposition.FloatEigenSolver;
import util.factory.FloatEigenSolverFactory;
import util.matrix.FloatEigenvalue;
import util.matrix.FloatMatrix;
import util.point.Axis2F;

/**
 * <p>
 * Used to fit an ellipse to the eigenvectors of a covariance matrix.  Note that the orientation
 * of the ellipse does not have an absolute sign, just a relative sign.
 * </p>
 */
public class EigenEllipse {
	float semiMajor;
	float semiMinor;

	FloatEigenSolver<FloatMatrix> eigenSolver;
	FloatMatrix internal;   // reused for the eigenvalue decomposition so it isn't recreated on every call

	Axis2F majorAxis;
	Axis2F minorAxis;

	float scale;

	public EigenEllipse() {
		eigenSolver = FloatEigenSolverFactory.create(2, true);
		internal = new FloatMatrix(2,2);
		majorAxis = new Axis2F();
		minorAxis = new Axis2F();
		scale = 1;
	}

	public float getAngle() {
		return (float) Math.atan2(majorAxis.y, majorAxis.x);
	}

	public float getSemiMajor() {
		return scale * semiMajor;
	}

	public Axis2F getMajorAxis() {
		return majorAxis;
	}

	public float getSemiMinor() {
		return scale * semiMinor;
	}

	public Axis2F getMinorAxis() {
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
	public boolean fit( float a , float b , float c ) {
		internal.data[0] = a;
		internal.data[1] = b;
		internal.data[2] = b;
		internal.data[3] = c;

		if( !eigenSolver.decompose(internal) ) {
			System.err.println("Eigenvalue decomposition failed!");
			return false;
		}

		FloatEigenvalue e0 = eigenSolver.getEigenvalue(0);
		FloatEigenvalue e1 = eigenSolver.getEigenvalue(1);

		FloatMatrix major,minor;

		if( e0.getMagnitude() > e1.getMagnitude() ) {
			major = (FloatMatrix) eigenSolver.getEigenVector(0);
			minor = (FloatMatrix) eigenSolver.getEigenVector(1);

			semiMajor = e0.getReal();
			semiMinor = e1.getReal();
		} else {
			major = (FloatMatrix) eigenSolver.getEigenVector(1);
			minor = (FloatMatrix) eigenSolver.getEigenVector(0);

			semiMajor = e1.getReal();
			semiMinor = e0.getReal();
		}

		if( major == null || minor == null ) {
			System.err.println("Complex eigenvalues: "+e0+"  "+e1);
			return false;
		}

		semiMajor = (float)Math.sqrt(semiMajor);
		semiMinor = (float)Math.sqrt(semiMinor);

		majorAxis.set(major.get(0),major.get(1));
		minorAxis.set(minor.get(0),minor.get(1));

		return true;
	}

	/**
	 * Scales the lengths of the major and minor axis.
	 *
	 * @param scale Multiplicative scale factor.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}
}
