/*
 * JUnit TestRule wrapping Hilt's MarkThatRulesRanRule for one test instance; apply delegates
 * unchanged, and the other methods forward single calls.
 */
package util.entrypoint;

import dagger.hilt.internal.Preconditions;
import org.junit.runners.model.Statement;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import dagger.hilt.android.internal.testing.MarkThatRulesRanRule;

public final class HiltRule implements TestRule {
    private final MarkThatRulesRanRule rule;

    public HiltRule(Object testInstance) {
        // checkNotNull makes construction fail on a null test instance.
        rule = new MarkThatRulesRanRule(Preconditions.checkNotNull(testInstance));
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return rule.apply(base, description);
    }

    /**
     * Forwards to delayComponentReady and returns this so calls can be chained.
     */
    public HiltRule enable() {
        rule.delayComponentReady();
        return this;
    }

    /**
     * Forwards to componentReady and returns this for chaining.
     */
    public HiltRule disable() {
        rule.componentReady();
        return this;
    }

    /**
     * Asks the wrapped rule to inject the test instance.
     */
    public void finish() {
        rule.inject();
    }
}
