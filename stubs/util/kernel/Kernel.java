// Stands in for DeepBoof's padding strategy interface (DeepBoof is not served), as util/factory's ClassBoundFactory names it.
package util.kernel;

public interface Kernel<T> {
}
