// Stands in for DeepBoof's ConfigPadding (DeepBoof is not served): the padding mode util/factory switches over.
package util.config;

public class StrategyConfig {
    public Mode mode = Mode.ZERO;

    public enum Mode {
        ZERO, MAX_NEGATIVE, CLIPPED
    }
}
