package util.fit;

import org.ejml.interfaces.decomposition.EigenDecomposition_F64;
import org.ejml.dense.row.factory.DecompositionFactory_DDRM;
import org.ejml.data.Complex_F64;
import org.ejml.data.DMatrixRMaj;
import georegression.struct.point.Vector2D_F64;

/**
 * <p>
 * Used to fit an ellipse to the eigenvectors of a covariance matrix.  Note that the orientation
 * of the ellipse does not have an absolute sign, just a relative sign.
 * </p>
 */
public class DoubleEigenEllipse {
	double semiMajor;
	double semiMinor;

	EigenDecomposition_F64<DMatrixRMaj> eigenSolver;
	DMatrixRMaj internal;   // reused for the eigenvalue decomposition so it isn't recreated on every call

	Vector2D_F64 majorAxis;
	Vector2D_F64 minorAxis;

	double scale;

	public DoubleEigenEllipse() {
		eigenSolver = DecompositionFactory_DDRM.eig(2, true);
		internal = new DMatrixRMaj(2,2);
		majorAxis = new Vector2D_F64();
		minorAxis = new Vector2D_F64();
		scale = 1;
	}

	public double getAngle() {
		return Math.atan2(majorAxis.y, majorAxis.x);
	}

	public double getSemiMajor() {
		return scale * semiMajor;
	}

	public Vector2D_F64 getMajorAxis() {
		return majorAxis;
	}

	public double getSemiMinor() {
		return scale * semiMinor;
	}

	public Vector2D_F64 getMinorAxis() {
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

		Complex_F64 e0 = eigenSolver.getEigenvalue(0);
		Complex_F64 e1 = eigenSolver.getEigenvalue(1);

		DMatrixRMaj major,minor;

		if( e0.getMagnitude() > e1.getMagnitude() ) {
			major = (DMatrixRMaj) eigenSolver.getEigenVector(0);
			minor = (DMatrixRMaj) eigenSolver.getEigenVector(1);

			semiMajor = e0.getReal();
			semiMinor = e1.getReal();
		} else {
			major = (DMatrixRMaj) eigenSolver.getEigenVector(1);
			minor = (DMatrixRMaj) eigenSolver.getEigenVector(0);

			semiMajor = e1.getReal();
			semiMinor = e0.getReal();
		}

		if( major == null || minor == null ) {
			System.err.println("Complex eigenvalues: "+e0+"  "+e1);
			return false;
		}

		semiMajor = Math.sqrt(semiMajor);
		semiMinor = Math.sqrt(semiMinor);

		majorAxis.setTo(major.get(0),major.get(1));
		minorAxis.setTo(minor.get(0),minor.get(1));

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
