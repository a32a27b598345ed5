package util.fit;

import java.util.List;

import util.collision.FloatPathContainment;
import util.linear.LinearSolver;
import util.matrix.FloatMatrix;
import util.point.Point2F;
import util.qr.QrSolver;
import util.shape.ConicCoefficients;

/**
 * Fits a set of points to a conic function of the following parametric form:
 *
 * A x^2 + B x*y + C y^2 + D x + E y + F = 0
 */
public class ConicFitter implements FloatPathContainment<Point2F,ConicCoefficients> {

	// solver for linear systems
	private LinearSolver<FloatMatrix> solver;

	// system in terms of a linear set of equations
	private FloatMatrix designMatrix = new FloatMatrix(6,6);
	private FloatMatrix coefficients = new FloatMatrix(6,1);

	public ConicFitter() {
		solver = new QrSolver();
	}

	public LinearSolver<FloatMatrix> getSolver() {
		return solver;
	}

	@Override
	public boolean intersects(List<Point2F> points,
			ConicCoefficients coefficients) {
		int N = points.size();

		if( N < 3 )
			throw new IllegalArgumentException("At least 3 points required");

		// set up the linear system
		designMatrix.reshape(N, 6);
		int index = 0;
		for( int i = 0; i < N; i++ ) {
			Point2F p = points.get(i);
			float x = p.x;
			float y = p.y;

			designMatrix.data[index++] = x*x;
			designMatrix.data[index++] = x*y;
			designMatrix.data[index++] = y*y;
			designMatrix.data[index++] = x;
			designMatrix.data[index++] = y;
			designMatrix.data[index++] = 1;
		}

		if( !solver.solveNullSpace(designMatrix,1,this.coefficients))
			return false;

		// save the results
		coefficients.a = this.coefficients.data[0];
		coefficients.b = this.coefficients.data[1];
		coefficients.c = this.coefficients.data[2];
		coefficients.d = this.coefficients.data[3];
		coefficients.e = this.coefficients.data[4];
		coefficients.f = this.coefficients.data[5];
		
		return true;
	}

	@Override
	public boolean intersects(List<Point2F> points, float[] weights,
			ConicCoefficients out) {
		int N = points.size();

		if( N < 3 )
			throw new IllegalArgumentException("At least 3 points required");

		// set up the linear system
		designMatrix.reshape(N, 6);
		int index = 0;
		for( int i = 0; i < N; i++ ) {
			Point2F p = points.get(i);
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

		if( !solver.solveNullSpace(designMatrix,1,this.coefficients))
			return false;

		// save the results
		out.a = this.coefficients.data[0];
		out.b = this.coefficients.data[1];
		out.c = this.coefficients.data[2];
		out.d = this.coefficients.data[3];
		out.e = this.coefficients.data[4];
		out.f = this.coefficients.data[5];

		return true;
	}

	/**
	 * Specifies which solver should be used.
	 * 
	 * @param solver The solver for the linear system.
	 */
	public void setSolver(LinearSolver<FloatMatrix> solver) {
		this.solver = solver;
	}
}
