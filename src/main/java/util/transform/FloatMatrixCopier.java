package util.transform;

import util.provider.Pool;
import util.affine.AffineMatrixF;

public class FloatMatrixCopier implements Pool<AffineMatrixF> {
    @Override
    public void copy(AffineMatrixF src, AffineMatrixF dst) {
        dst.setTo(src);
    }

    @Override
    public AffineMatrixF create() {
        return new AffineMatrixF();
    }
}
