package util.fit;

import java.util.List;

import util.collision.FloatPathContainment;
import org.ejml.interfaces.SolveNullSpace;
import org.ejml.data.FMatrixRMaj;
import georegression.struct.point.Point2D_F32;
import org.ejml.dense.row.linsol.qr.SolveNullSpaceQRP_FDRM;
import georegression.struct.curve.ConicGeneral_F32;

/**
 * Fits a set of points to a conic function of the following parametric form:
 *
 * A x^2 + B x*y + C y^2 + D x + E y + F = 0
 */
public class ConicFitter implements FloatPathContainment<Point2D_F32,ConicGeneral_F32> {

	// solver for linear systems
	private SolveNullSpace<FMatrixRMaj> solver;

	// system in terms of a linear set of equations
	private FMatrixRMaj designMatrix = new FMatrixRMaj(6,6);
	private FMatrixRMaj coefficients = new FMatrixRMaj(6,1);

	public ConicFitter() {
		solver = new SolveNullSpaceQRP_FDRM();
	}

	public SolveNullSpace<FMatrixRMaj> getSolver() {
		return solver;
	}

	@Override
	public boolean intersects(List<Point2D_F32> points,
			ConicGeneral_F32 coefficients) {
		int N = points.size();

		if( N < 3 )
			throw new IllegalArgumentException("At least 3 points required");

		// set up the linear system
		designMatrix.reshape(N, 6);
		int index = 0;
		for( int i = 0; i < N; i++ ) {
			Point2D_F32 p = points.get(i);
			float x = p.x;
			float y = p.y;

			designMatrix.data[index++] = x*x;
			designMatrix.data[index++] = x*y;
			designMatrix.data[index++] = y*y;
			designMatrix.data[index++] = x;
			designMatrix.data[index++] = y;
			designMatrix.data[index++] = 1;
		}

		if( !solver.process(designMatrix,1,this.coefficients))
			return false;

		// save the results
		coefficients.A = this.coefficients.data[0];
		coefficients.B = this.coefficients.data[1];
		coefficients.C = this.coefficients.data[2];
		coefficients.D = this.coefficients.data[3];
		coefficients.E = this.coefficients.data[4];
		coefficients.F = this.coefficients.data[5];
		
		return true;
	}

	@Override
	public boolean intersectsWithFloatBounds(List<Point2D_F32> points, float[] weights,
			ConicGeneral_F32 out) {
		int N = points.size();

		if( N < 3 )
			throw new IllegalArgumentException("At least 3 points required");

		// set up the linear system
		designMatrix.reshape(N, 6);
		int index = 0;
		for( int i = 0; i < N; i++ ) {
			Point2D_F32 p = points.get(i);
			float w = weights[i];
			float x = p.x;
			float y = p.y;

			// each row is scaled by the point's weight
			designMatrix.data[index++] = w*x*x;
			designMatrix.data[index++] = w*x*y;
			designMatrix.data[index++] = w*y*y;
			designMatrix.data[index++] = w*x;
			designMatrix.data[index++] = w*y;
			designMatrix.data[index++] = w;
		}

		if( !solver.process(designMatrix,1,this.coefficients))
			return false;

		// save the results
		out.A = this.coefficients.data[0];
		out.B = this.coefficients.data[1];
		out.C = this.coefficients.data[2];
		out.D = this.coefficients.data[3];
		out.E = this.coefficients.data[4];
		out.F = this.coefficients.data[5];

		return true;
	}

	/**
	 * Specifies which solver should be used.
	 * 
	 * @param solver The solver for the linear system.
	 */
	public void setSolver(SolveNullSpace<FMatrixRMaj> solver) {
		this.solver = solver;
	}
}
