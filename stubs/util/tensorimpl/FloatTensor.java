// Stands in for DeepBoof's Tensor_F32 (DeepBoof is not served), under the package util/factory names.
package util.tensorimpl;

import util.tensor.Tensor;

public class FloatTensor extends Tensor<FloatTensor> {
}
