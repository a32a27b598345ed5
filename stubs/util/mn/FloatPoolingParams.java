// Stands in for DeepBoof's SpatialPadding2D_F32 (DeepBoof is not served): the padded values util/nn's max pooling reads.
package util.mn;

import util.yn.FloatTensor;

public class FloatPoolingParams extends PoolingParams<FloatTensor> {
    public float valueAt(int n, int d, int row, int col) {
        return 0;
    }
}
