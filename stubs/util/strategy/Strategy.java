// Stands in for DeepBoof's SpatialPadding2D (DeepBoof is not served), as util/factory's StrategyFactory names it.
package util.strategy;

public interface Strategy<T> {
}
