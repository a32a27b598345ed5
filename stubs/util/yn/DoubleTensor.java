// Stands in for DeepBoof's Tensor_D64 (DeepBoof is not served): the data array, offset and index the layers use.
package util.yn;

import util.in.Tensor;

public class DoubleTensor extends Tensor<DoubleTensor> {
    public double[] data = new double[0];
    public int offset;

    /**
     * Returns offset, ignoring coordinates; DeepBoof applies strides.
     */
    public int index(int n, int d, int h, int w) {
        return offset;
    }

    @Override
    public int length() {
        return data.length;
    }
}
