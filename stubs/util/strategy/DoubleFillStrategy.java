// Stands in for DeepBoof's ConstantPadding2D_F64 (DeepBoof is not served).
package util.strategy;

import util.config.StrategyConfig;
import util.tensorimpl.DoubleTensor;

public class DoubleFillStrategy implements Strategy<DoubleTensor> {
    public DoubleFillStrategy(StrategyConfig config) {
    }
}
