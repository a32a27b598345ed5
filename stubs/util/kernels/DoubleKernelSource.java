// Stands in for DeepBoof's padding source for Tensor_F64 (DeepBoof is not served).
package util.kernels;

import util.kernel.KernelSource;
import util.tensorimpl.DoubleTensor;

public class DoubleKernelSource implements KernelSource<DoubleTensor> {
}
