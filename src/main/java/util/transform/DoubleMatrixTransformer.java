/*
 * Fits a 2D affine transform that maps each point in pointsA to the point at the same index in
 * pointsB by linear least squares. overlaps checks the inputs, fills a source matrix of rows (x,
 * y, 1) and a target matrix of rows (x', y'), and solves for a 3x2 coefficient matrix. It then
 * copies those coefficients into the matrix field that getBounds returns. The buffers, solver and
 * result object are kept and reused across calls, so each successful call overwrites the previous
 * result.
 */
package util.transform;

import java.util.List;

import util.collision.ShapeCollider;
import georegression.struct.point.Point2D_F64;
import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.factory.LinearSolverFactory_DDRM;
import org.ejml.interfaces.linsol.LinearSolverDense;
import georegression.struct.affine.Affine2D_F64;

@SuppressWarnings("AccessStaticViaInstance")
public class DoubleMatrixTransformer implements ShapeCollider<Affine2D_F64,Point2D_F64> {
    /**
     * The single result object. getBounds returns this same instance every time, so callers
     * holding it see it change on the next successful overlaps call.
     */
    Affine2D_F64 matrix = new Affine2D_F64();


    private LinearSolverDense<DMatrixRMaj> pool = LinearSolverFactory_DDRM.leastSquares(100,2);
    /**
     * Receives the 3x2 least-squares solution, in which column 0 maps to x' and column 1 maps to
     * y'.
     */
    protected DMatrixRMaj scratch = new DMatrixRMaj(3,2);
    private DMatrixRMaj sourceBuffer = new DMatrixRMaj(0,3);
    private DMatrixRMaj targetBuffer = new DMatrixRMaj(0,2);

    @Override
    public Affine2D_F64 getBounds() {
        return matrix;
    }

    @Override
    public int getDimension() {
        // Matches the minimum of three point pairs that overlaps requires.
        return 3;
    }

    @Override
    public boolean overlaps(List<Point2D_F64> pointsA, List<Point2D_F64> pointsB) {

        int dof = pointsA.size();
        // Lists of unequal length, or with fewer than three pairs, are rejected with
        // IllegalArgumentException before any state changes.
        if( dof != pointsB.size() )
            throw new IllegalArgumentException("From and to lists must be the same size");
        if( dof < 3 )
            throw new IllegalArgumentException("Must be at least 3 points");

        // predeclare matrices, avoid recreating them when possible since points will often be the same size
        if( sourceBuffer.data.length < dof*3 ) {
            // The buffers start with zero rows, so the first call always takes this branch.
            // Growing keeps the existing values and sets the constant column for every row, so
            // later calls with fewer rows, such as 4 and then 3, still find 1.0 in column 2.
            sourceBuffer.reshape(dof,3,true);
            targetBuffer.reshape(dof,2,true);
            // constant value function for target which makes it calculate translation
            for( int i = 0; i < dof; i++ ) {
                // The column of ones makes the third row of the solution a constant term, which
                // becomes the translation tx and ty.
                sourceBuffer.set(i,2, 1.0);
            }
        } else {
            // don't declare memory again
            sourceBuffer.reshape(dof,3,false);
            targetBuffer.reshape(dof,2,false);
        }

        for( int i = 0; i < dof; i++ )
        {
            Point2D_F64 pointA = pointsA.get(i);
            Point2D_F64 pointB = pointsB.get(i);
            sourceBuffer.set(i,0,pointA.x);
            sourceBuffer.set(i,1,pointA.y);
            targetBuffer.set(i,0,pointB.x);
            targetBuffer.set(i,1,pointB.y);
        }

        // If the solver cannot accept the source matrix, false is returned and the previous
        // transform is left unchanged.
        if( !pool.setA(sourceBuffer))
            return false;

        // The solution is stored row-major, so data holds (0,0), (0,1), (1,0), (1,1), (2,0),
        // (2,1). Column 0 gives a11, a12 and tx, and column 1 gives a21, a22 and ty, so x' = a11*x
        // + a12*y + tx.
        pool.solve(targetBuffer,scratch);

        // Matrices are transposed in grpahics libraries
        matrix.a11 = scratch.data[0];
        matrix.a12 = scratch.data[2];
        matrix.tx = scratch.data[4];
        matrix.a21 = scratch.data[1];
        matrix.a22 = scratch.data[3];
        matrix.ty = scratch.data[5];

        return true;
    }
}
