// Stands in for DeepBoof's ActivationReLU (DeepBoof is not served): the interface util/nn's relu layers implement.
package util.mn;

public interface ReluOp<T> {
}
