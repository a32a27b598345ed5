/*
 * Model manager for single-precision 2D affine transforms. It creates blank instances and copies
 * one transform into another in place through setTo.
 */
package util.transform;

import org.ddogleg.fitting.modelset.ModelManager;
import georegression.struct.affine.Affine2D_F32;

public class FloatMatrixCopier implements ModelManager<Affine2D_F32> {
    @Override
    public void copyModel(Affine2D_F32 src, Affine2D_F32 dst) {
        dst.setTo(src);
    }

    @Override
    public Affine2D_F32 createModelInstance() {
        return new Affine2D_F32();
    }
}
