package util.factory;

import util.config.StrategyConfig;
import util.strategy.DoubleClippedStrategy;
import util.strategy.DoubleFillStrategy;
import util.strategy.FloatClippedStrategy;
import util.strategy.FloatFillStrategy;
import util.strategy.Strategy;
import util.tensor.Tensor;
import util.tensorimpl.DoubleTensor;
import util.tensorimpl.FloatTensor;

/**
 * Factory class for {@link Strategy} objects.
 */
public class StrategyFactory {
    /**
     * Creates a new strategy with specified configuration and class type.
     *
     * @param ris Strategy configuration
     * @param clazz Class bound type
     * @param <T> Inferred
     * @return New strategy instance
     */
    @SuppressWarnings("unchecked")
    public static <T extends Tensor<T>> Strategy<T> create(StrategyConfig ris, Class<T> clazz) {
        // Classes are matched by identity: only DoubleTensor and FloatTensor, never their
        // subclasses.
        if (clazz == DoubleTensor.class) {
            switch (ris.mode) {
                // ZERO and MAX_NEGATIVE share one fill strategy; the config, mode included, is
                // passed on.
                case ZERO:
                case MAX_NEGATIVE:
                    return (Strategy<T>) new DoubleFillStrategy(ris);
                case CLIPPED:
                    return (Strategy<T>) new DoubleClippedStrategy(ris);
                default:
                    break;
            }
        } else if (clazz == FloatTensor.class) {
            switch (ris.mode) {
                case ZERO:
                case MAX_NEGATIVE:
                    return (Strategy<T>) new FloatFillStrategy(ris);
                case CLIPPED:
                    return (Strategy<T>) new FloatClippedStrategy(ris);
                default:
                    break;
            }
        }
        // Reached for any other class, or for a mode without a case.
        throw new IllegalArgumentException("Unsupported");
    }
}
