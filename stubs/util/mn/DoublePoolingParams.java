// Stands in for DeepBoof's SpatialPadding2D_F64 (DeepBoof is not served): the padded values util/nn's max pooling reads.
package util.mn;

import util.yn.DoubleTensor;

public class DoublePoolingParams extends PoolingParams<DoubleTensor> {
    public double valueAt(int n, int d, int row, int col) {
        return 0;
    }
}
