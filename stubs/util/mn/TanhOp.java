// Stands in for DeepBoof's ActivationTanH (DeepBoof is not served): the interface util/nn's tanh layers implement.
package util.mn;

public interface TanhOp<T> {
}
