package util.fit;

import org.ejml.interfaces.decomposition.EigenDecomposition_F32;
import org.ejml.dense.row.factory.DecompositionFactory_FDRM;
import org.ejml.data.Complex_F32;
import org.ejml.data.FMatrixRMaj;
import georegression.struct.point.Vector2D_F32;

/**
 * <p>
 * Used to fit an ellipse to the eigenvectors of a covariance matrix.  Note that the orientation
 * of the ellipse does not have an absolute sign, just a relative sign.
 * </p>
 */
public class EigenEllipse {
	float semiMajor;
	float semiMinor;

	EigenDecomposition_F32<FMatrixRMaj> eigenSolver;
	FMatrixRMaj internal;   // reused for the eigenvalue decomposition so it isn't recreated on every call

	Vector2D_F32 majorAxis;
	Vector2D_F32 minorAxis;

	float scale;

	public EigenEllipse() {
		eigenSolver = DecompositionFactory_FDRM.eig(2, true);
		internal = new FMatrixRMaj(2,2);
		majorAxis = new Vector2D_F32();
		minorAxis = new Vector2D_F32();
		scale = 1;
	}

	public float getAngle() {
		return (float) Math.atan2(majorAxis.y, majorAxis.x);
	}

	public float getSemiMajor() {
		return scale * semiMajor;
	}

	public Vector2D_F32 getMajorAxis() {
		return majorAxis;
	}

	public float getSemiMinor() {
		return scale * semiMinor;
	}

	public Vector2D_F32 getMinorAxis() {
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

		Complex_F32 e0 = eigenSolver.getEigenvalue(0);
		Complex_F32 e1 = eigenSolver.getEigenvalue(1);

		FMatrixRMaj major,minor;

		if( e0.getMagnitude() > e1.getMagnitude() ) {
			major = (FMatrixRMaj) eigenSolver.getEigenVector(0);
			minor = (FMatrixRMaj) eigenSolver.getEigenVector(1);

			semiMajor = e0.getReal();
			semiMinor = e1.getReal();
		} else {
			major = (FMatrixRMaj) eigenSolver.getEigenVector(1);
			minor = (FMatrixRMaj) eigenSolver.getEigenVector(0);

			semiMajor = e1.getReal();
			semiMinor = e0.getReal();
		}

		if( major == null || minor == null ) {
			System.err.println("Complex eigenvalues: "+e0+"  "+e1);
			return false;
		}

		semiMajor = (float)Math.sqrt(semiMajor);
		semiMinor = (float)Math.sqrt(semiMinor);

		majorAxis.setTo(major.get(0),major.get(1));
		minorAxis.setTo(minor.get(0),minor.get(1));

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
