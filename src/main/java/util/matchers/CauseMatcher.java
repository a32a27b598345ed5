package util.matchers;

import util.matching.FactoryMethod;
import util.matching.ItemMatcher;
import util.matching.TextDescription;
import util.matching.TypedMatcher;

/**
 * Matches if the cause of a {@link java.lang.Throwable} matches the given matcher.
 */
public class CauseMatcher<T extends Throwable> extends TypedMatcher<T> {
    private final ItemMatcher<?> delegate;

    /**
     * The delegate's type is unchecked. It is applied to the cause, not to the throwable itself.
     */
    public CauseMatcher(ItemMatcher<?> delegate) {
        this.delegate = delegate; 
    }
    
    @FactoryMethod
    public static <T extends Throwable> ItemMatcher<T> wrapCause(ItemMatcher<?> matcher) {
        // T is inferred at the call site and is not checked against the delegate.
        return new CauseMatcher<T>(matcher);
    }

    @Override
    public void describeTo(TextDescription description) {
        description.appendText("exception with cause ");
        description.appendDescriptionOf(delegate);
    }

    @Override
    protected void describeItemMismatch(T item, TextDescription description) {
        description.appendText("cause ");
        // getCause may return null, and the delegate then has to describe a null item.
        delegate.describeMismatch(item.getCause(), description);
    }

    @Override
    protected boolean matchesItem(T item) {
        // A throwable without a cause passes null to the delegate.
        return delegate.matches(item.getCause());
    }
}
