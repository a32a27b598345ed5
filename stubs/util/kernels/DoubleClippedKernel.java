// Stands in for DeepBoof's ClippedPadding2D_F64 (DeepBoof is not served).
package util.kernels;

import util.config.StrategyConfig;
import util.kernel.Kernel;
import util.tensorimpl.DoubleTensor;

public class DoubleClippedKernel implements Kernel<DoubleTensor> {
    /**
     * Does no padding and ignores its config, unlike DeepBoof's ClippedPadding2D_F64.
     */
    public DoubleClippedKernel(StrategyConfig config) {
    }
}
