// Stands in for DeepBoof's SpatialPadding2D (DeepBoof is not served): the padded input that util/nn's pooling reads.
package util.mn;

import util.in.Tensor;

public abstract class PoolingParams<T extends Tensor<T>> {
    public void setInput(T input) {
    }

    public int getPadWidth() {
        return 0;
    }

    public int getPadHeight() {
        return 0;
    }

    public int rowOffset(int row) {
        return 0;
    }

    public int colOffset(int col) {
        return 0;
    }
}
