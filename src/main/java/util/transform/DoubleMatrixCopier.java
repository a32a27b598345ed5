package util.transform;

import util.provider.Pool;
import util.affine.AffineMatrixD;

public class DoubleMatrixCopier implements Pool<AffineMatrixD> {
    @Override
    public void copy(AffineMatrixD src, AffineMatrixD dst) {
        dst.setTo(src);
    }

    @Override
    public AffineMatrixD create() {
        return new AffineMatrixD();
    }
}
