package util.align;

import java.util.List;

import org.ejml.dense.row.factory.DecompositionFactory_FDRM;
import util.collision.ShapeCollider;
import georegression.struct.point.Point3D_F32;
import org.ejml.data.FMatrixRMaj;
import georegression.struct.so.So3_F32;
import org.ejml.dense.row.CommonOps_FDRM;
import org.ejml.dense.row.SingularOps_FDRM;
import org.ejml.interfaces.decomposition.SingularValueDecomposition_F32;
import georegression.struct.GeoTuple3D_F32;

/**
 * Fits a 3 dimensional rotation between two corresponding point sets via singular value decomposition
 */
public class FloatRotationFitter implements ShapeCollider<So3_F32, Point3D_F32> {
    /**
     * Reused on every successful call; getBounds returns this same instance, overwritten each
     * time.
     */
    private So3_F32 result = new So3_F32();
    SingularValueDecomposition_F32<FMatrixRMaj> solver = DecompositionFactory_FDRM.svd(3, 3, true, true, false);
    
    @Override
    public So3_F32 getBounds() {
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
    public boolean overlaps(List<Point3D_F32> points1, List<Point3D_F32> points2) {
        if(points1.size() != points2.size()) throw new IllegalArgumentException(
                                 "There must be a 1 to 1 correspondence between the two sets of points");
        int npoints = points1.size();
        // create a new matrix from the vector products of the points
        float s00 = 0, s01 = 0, s02 = 0;
        float s10 = 0, s11 = 0, s12 = 0;
        float s20 = 0, s21 = 0, s22 = 0;
        for(int k = 0; k < npoints; k++) {
            GeoTuple3D_F32 v1 = points1.get(k);
            GeoTuple3D_F32 v2 = points2.get(k);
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
        FMatrixRMaj h = new FMatrixRMaj(3, 3, true, s00, s01, s02, s10, s11, s12, s20, s21, s22);
        // singular value decomposition 3 * 3 real
        if(!solver.decompose(h)) return false;
        // extract svd components
        FMatrixRMaj u = solver.getU(null, false);
        FMatrixRMaj v = solver.getV(null, false);
        // Sorting puts the smallest singular value last, so the reflection fix below flips the
        // direction that costs least.
        SingularOps_FDRM.descendingOrder(u, false, solver.getSingularValues(), 3, v, false);
        // determinants of opposite sign mean the fit is a reflection
        boolean uss = CommonOps_FDRM.det(u) < 0;
        boolean vss = CommonOps_FDRM.det(v) < 0;
        if(uss ^ vss) {
            // flip the sign of the last column of v
            float[] free = v.data;
            free[2] = -free[2];
            free[5] = -free[5];
            free[8] = -free[8];
        }
        // create result
        CommonOps_FDRM.multTransB(u, v, result.R);
        return true;
    }
}
