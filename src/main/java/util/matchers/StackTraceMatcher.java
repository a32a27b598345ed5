package util.matchers;

import util.matching.FactoryMethod;
import util.matching.ItemMatcher;
import util.matching.TextDescription;
import util.matching.TypedMatcher;
import util.support.ThrowableText;

/**
 * A matcher decorator that appends the stacktrace of an exception to the description of a failure for all
 * kinds of exception matching
 */
public class StackTraceMatcher<T extends Throwable> extends TypedMatcher<T> {
    private final ItemMatcher<T> delegate;

    /**
     * The delegate alone decides matching and the expected description. This class only adds text
     * to mismatch reports.
     */
    public StackTraceMatcher(ItemMatcher<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Yields the same matcher as wrapThrowable; the only difference is that T is narrowed to
     * Exception.
     */
    @FactoryMethod
    public static <T extends Exception> ItemMatcher<T> wrapException(ItemMatcher<T> matcher) {
        return new StackTraceMatcher<T>(matcher);
    }

    @FactoryMethod
    public static <T extends Throwable> ItemMatcher<T> wrapThrowable(ItemMatcher<T> matcher) {
        return new StackTraceMatcher<T>(matcher);
    }

    private String formatStackTrace(Throwable t) {
        return ThrowableText.stackTraceOf(t);
    }

    @Override
    public void describeTo(TextDescription description) {
        delegate.describeTo(description);
    }

    /**
     * The delegate's mismatch text comes first, then the full stack trace of the item on a new
     * line.
     */
    @Override
    protected void describeItemMismatch(T item, TextDescription description) {
        delegate.describeMismatch(item, description);
        description.appendText("\nStacktrace was: ");
        description.appendText(formatStackTrace(item));
    }

    @Override
    protected boolean matchesItem(T item) {
        return delegate.matches(item);
    }
}
