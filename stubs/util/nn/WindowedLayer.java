// Stands in for DeepBoof's BaseSpatialWindow (DeepBoof is not served): the window state and bounds util/nn's pooling layers use.
package util.nn;

import util.in.Tensor;
import util.mn.LayerSpec;
import util.mn.PoolingParams;

public abstract class WindowedLayer<T extends Tensor<T>, P extends PoolingParams<T>> extends Layer<T> {
    protected LayerSpec spec;
    protected P params;
    protected int batchSize, channels;
    protected int inputWidth, inputHeight, outputWidth, outputHeight;
    protected int kernelWidth, kernelHeight;
    protected int[] inputShape, outputShape;

    public WindowedLayer(LayerSpec spec, P params) {
        this.spec = spec;
        this.params = params;
    }

    public void updateShape() {
    }

    protected int lowerBound(int stride, int pad) {
        return 0;
    }

    protected int upperBound(int kernel, int stride, int pad, int size) {
        return 0;
    }

    protected boolean isBorderOnly(int first, int second) {
        return false;
    }
}
