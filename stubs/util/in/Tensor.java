// Stands in for DeepBoof's Tensor (DeepBoof is not served): the base of the tensors util/nn's layers work on.
package util.in;

public abstract class Tensor<T extends Tensor<T>> {
    public int[] shape = new int[0];

    public int dimension(int index) {
        return shape[index];
    }

    public abstract int length();
}
