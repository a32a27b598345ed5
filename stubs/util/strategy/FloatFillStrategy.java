// Stands in for DeepBoof's ConstantPadding2D_F32 (DeepBoof is not served).
package util.strategy;

import util.config.StrategyConfig;
import util.tensorimpl.FloatTensor;

public class FloatFillStrategy implements Strategy<FloatTensor> {
    public FloatFillStrategy(StrategyConfig config) {
    }
}
