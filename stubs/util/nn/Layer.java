// Stands in for DeepBoof's Function (DeepBoof is not served): the base of util/nn's layers.
package util.nn;

public abstract class Layer<T> {
    public abstract Class<T> getElementClass();

    public abstract void apply(T in, T out);
}
