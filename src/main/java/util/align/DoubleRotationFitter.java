package util.align;

import java.util.List;

import util.decomp.DoubleDecompositionFactory;
import util.collision.ShapeCollider;
import util.geometry.Point3d;
import util.matrix.DoubleMatrix;
import util.models.DoubleRotationModel;
import util.ops.DoubleMatrixOps;
import util.ops.DoubleSvdOps;
import util.solvers.DoubleSingularValueDecomposition;
import util.tuple.Vector3d;

/**
 * Fits a 3 dimensional rotation between two corresponding point sets via singular value decomposition
 */
public class DoubleRotationFitter implements ShapeCollider<DoubleRotationModel, Point3d> {
    /**
     * Reused on every successful call; getBounds returns this same instance, which each call
     * overwrites.
     */
    private DoubleRotationModel result = new DoubleRotationModel();
    DoubleSingularValueDecomposition<DoubleMatrix> solver = DoubleDecompositionFactory.svd(3, 3, true, true, false);
    
    @Override
    public DoubleRotationModel getBounds() {
        return result;
    }
    
    @Override
    public int getDimension() {
        return 3;
    }
    
    /**
     * Finds R = U V^T where H = sum of p2 p1^T, so R maps points1 onto points2. No mean is
     * subtracted, so the fit is a rotation about the origin.
     */
    @Override
    public boolean overlaps(List<Point3d> points1, List<Point3d> points2) {
        if(points1.size() != points2.size()) throw new IllegalArgumentException(
                                 "There must be a 1 to 1 correspondence between the two sets of points");
        int npoints = points1.size();
        // create a new matrix from the vector products of the points
        double s00 = 0, s01 = 0, s02 = 0;
        double s10 = 0, s11 = 0, s12 = 0;
        double s20 = 0, s21 = 0, s22 = 0;
        for(int k = 0; k < npoints; k++) {
            Vector3d v1 = points1.get(k);
            Vector3d v2 = points2.get(k);
            s00 += v2.x * v1.x;
            s01 += v2.x * v1.y;
            s02 += v2.x * v1.z;
            s10 += v2.y * v1.x;
            s11 += v2.y * v1.y;
            s12 += v2.y * v1.z;
            s20 += v2.z * v1.x;
            s21 += v2.z * v1.y;
            s22 += v2.z * v1.z;
        }
        DoubleMatrix h = new DoubleMatrix(3, 3, true, s00, s01, s02, s10, s11, s12, s20, s21, s22);
        // singular value decomposition 3 * 3 real
        if(!solver.decompose(h)) return false;
        // extract svd components
        DoubleMatrix u = solver.getU(null, false);
        DoubleMatrix v = solver.getV(null, false);
        // Sorting puts the smallest singular value last, so the reflection fix below flips the
        // direction that costs least.
        DoubleSvdOps.sortDescending(u, false, solver.getSingularValues(), 3, v, false);
        // determinants of opposite sign mean the fit is a reflection
        boolean uss = DoubleMatrixOps.det(u) < 0;
        boolean vss = DoubleMatrixOps.det(v) < 0;
        if(uss ^ vss) {
            // flip the sign of the last column of v
            double[] free = v.data;
            free[2] = -free[2];
            free[5] = -free[5];
            free[8] = -free[8];
        }
        // create result
        DoubleMatrixOps.multiplyByTranspose(u, v, result.matrix);
        return true;
    }
}
