package util.align;

import java.util.List;

import org.ejml.dense.row.factory.DecompositionFactory_DDRM;
import util.collision.ShapeCollider;
import georegression.struct.point.Point3D_F64;
import org.ejml.data.DMatrixRMaj;
import georegression.struct.so.So3_F64;
import org.ejml.dense.row.CommonOps_DDRM;
import org.ejml.dense.row.SingularOps_DDRM;
import org.ejml.interfaces.decomposition.SingularValueDecomposition_F64;
import georegression.struct.GeoTuple3D_F64;

/**
 * Fits a 3 dimensional rotation between two corresponding point sets via singular value decomposition
 */
public class DoubleRotationFitter implements ShapeCollider<So3_F64, Point3D_F64> {
    /**
     * Reused on every successful call; getBounds returns this same instance, which each call
     * overwrites.
     */
    private So3_F64 result = new So3_F64();
    SingularValueDecomposition_F64<DMatrixRMaj> solver = DecompositionFactory_DDRM.svd(3, 3, true, true, false);
    
    @Override
    public So3_F64 getBounds() {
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
    public boolean overlaps(List<Point3D_F64> points1, List<Point3D_F64> points2) {
        if(points1.size() != points2.size()) throw new IllegalArgumentException(
                                 "There must be a 1 to 1 correspondence between the two sets of points");
        int npoints = points1.size();
        // create a new matrix from the vector products of the points
        double s00 = 0, s01 = 0, s02 = 0;
        double s10 = 0, s11 = 0, s12 = 0;
        double s20 = 0, s21 = 0, s22 = 0;
        for(int k = 0; k < npoints; k++) {
            GeoTuple3D_F64 v1 = points1.get(k);
            GeoTuple3D_F64 v2 = points2.get(k);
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
        DMatrixRMaj h = new DMatrixRMaj(3, 3, true, s00, s01, s02, s10, s11, s12, s20, s21, s22);
        // singular value decomposition 3 * 3 real
        if(!solver.decompose(h)) return false;
        // extract svd components
        DMatrixRMaj u = solver.getU(null, false);
        DMatrixRMaj v = solver.getV(null, false);
        // Sorting puts the smallest singular value last, so the reflection fix below flips the
        // direction that costs least.
        SingularOps_DDRM.descendingOrder(u, false, solver.getSingularValues(), 3, v, false);
        // determinants of opposite sign mean the fit is a reflection
        boolean uss = CommonOps_DDRM.det(u) < 0;
        boolean vss = CommonOps_DDRM.det(v) < 0;
        if(uss ^ vss) {
            // flip the sign of the last column of v
            double[] free = v.data;
            free[2] = -free[2];
            free[5] = -free[5];
            free[8] = -free[8];
        }
        // create result
        CommonOps_DDRM.multTransB(u, v, result.R);
        return true;
    }
}
