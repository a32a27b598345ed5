// Stands in for DeepBoof's ClippedPadding2D_F64 (DeepBoof is not served).
package util.strategy;

import util.config.StrategyConfig;
import util.tensorimpl.DoubleTensor;

public class DoubleClippedStrategy implements Strategy<DoubleTensor> {
    public DoubleClippedStrategy(StrategyConfig config) {
    }
}
