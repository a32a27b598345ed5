// Stands in for DeepBoof's ActivationSigmoid (DeepBoof is not served): the interface util/nn's sigmoid layers implement.
package util.mn;

public interface SigmoidOp<T> {
}
