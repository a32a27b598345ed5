// Stands in for DeepBoof's empty-padding source (DeepBoof is not served), as util/factory's ClassBoundFactory names it.
package util.kernel;

public interface KernelSource<T> {
}
