/*
 * Creates kernel objects for the tensor class fixed at construction. Only DoubleTensor is handled;
 * for any other class both methods throw IllegalArgumentException, and createStrategy also throws
 * for any mode it does not map.
 */
package util.factory;

import util.config.StrategyConfig;
import util.kernel.Kernel;
import util.kernel.KernelSource;
import util.kernels.DoubleClippedKernel;
import util.kernels.DoubleFillKernel;
import util.kernels.DoubleKernelSource;
import util.tensor.Tensor;
import util.tensorimpl.DoubleTensor;

/**
 * Factory class for tensor bound object creation.
 */
public class ClassBoundFactory<T extends Tensor<T>> {
    /** Underlying class */
    Class<T> clazz;

    public ClassBoundFactory(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * The unchecked cast matches because clazz equals DoubleTensor.class, making T DoubleTensor.
     */
    @SuppressWarnings("unchecked")
    public KernelSource<T> createEmpty() {
        if (clazz == DoubleTensor.class)
            return (KernelSource<T>) new DoubleKernelSource();
        throw new IllegalArgumentException("Unknown");
    }

    /**
     * P is inferred from the caller's target type, so an unchecked cast to the wrong kernel type
     * fails with ClassCastException at the caller rather than here.
     */
    @SuppressWarnings("unchecked")
    public <P extends Kernel<T>> P createStrategy(StrategyConfig ris) {
        if (clazz == DoubleTensor.class) {
            // ZERO and MAX_NEGATIVE both get a DoubleFillKernel built from the same config,
            // CLIPPED gets a DoubleClippedKernel, and a null mode throws NullPointerException from
            // the enum switch.
            switch (ris.mode) {
                case ZERO:
                case MAX_NEGATIVE:
                    return (P) new DoubleFillKernel(ris);
                case CLIPPED:
                    return (P) new DoubleClippedKernel(ris);
                // Any other mode breaks out of the switch to the exception below.
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unsupported");
    }
}
