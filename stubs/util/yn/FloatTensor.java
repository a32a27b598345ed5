// Stands in for DeepBoof's Tensor_F32 (DeepBoof is not served): the data array, offset and index the layers use.
package util.yn;

import util.in.Tensor;

public class FloatTensor extends Tensor<FloatTensor> {
    public float[] data = new float[0];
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
