/*
 * Model manager for double-precision 2D affine transforms. It creates blank instances and copies
 * one transform into an existing one in place through setTo, without allocating.
 */
package util.transform;

import org.ddogleg.fitting.modelset.ModelManager;
import georegression.struct.affine.Affine2D_F64;

public class DoubleMatrixCopier implements ModelManager<Affine2D_F64> {
    @Override
    public void copyModel(Affine2D_F64 src, Affine2D_F64 dst) {
        dst.setTo(src);
    }

    @Override
    public Affine2D_F64 createModelInstance() {
        return new Affine2D_F64();
    }
}
