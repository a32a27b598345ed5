package util.entrypoint;

import util.core.Checks;
import util.model.Statement;
import util.rules.TestRule;
import util.runner.Description;
import util.testing.RuleDelegate;

public final class HiltRule implements TestRule {
    private final RuleDelegate rule;

    /**
     * A null test instance fails here, through checkNotNull.
     */
    public HiltRule(Object testInstance) {
        rule = new RuleDelegate(Checks.checkNotNull(testInstance));
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return rule.apply(base, description);
    }

    /**
     * enable and disable return this for chaining; finish returns nothing.
     */
    public HiltRule enable() {
        rule.enable();
        return this;
    }

    public HiltRule disable() {
        rule.disable();
        return this;
    }

    public void finish() {
        rule.finish();
    }
}
