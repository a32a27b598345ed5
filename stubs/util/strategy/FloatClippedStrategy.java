// Stands in for DeepBoof's ClippedPadding2D_F32 (DeepBoof is not served).
package util.strategy;

import util.config.StrategyConfig;
import util.tensorimpl.FloatTensor;

public class FloatClippedStrategy implements Strategy<FloatTensor> {
    public FloatClippedStrategy(StrategyConfig config) {
    }
}
