// Stands in for DeepBoof's Tensor_F64 (DeepBoof is not served), under the package util/factory names.
package util.tensorimpl;

import util.tensor.Tensor;

public class DoubleTensor extends Tensor<DoubleTensor> {
}
