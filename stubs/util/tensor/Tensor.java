// Stands in for DeepBoof's Tensor (DeepBoof is not served), under the package util/factory names.
package util.tensor;

public abstract class Tensor<T extends Tensor<T>> {
}
