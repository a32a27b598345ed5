/*
 * Wraps another Throwable matcher, returning its match result and expected-value description
 * unchanged while adding the item's stack trace to the mismatch text. The two @Factory methods
 * build the same wrapper and differ only in T's bound, Exception or Throwable. Hamcrest's
 * TypeSafeMatcher calls describeMismatchSafely only for a non-null item of the expected type.
 */
package util.matchers;

import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;
import org.junit.internal.Throwables;

/**
 * A matcher decorator that appends the stacktrace of an exception to the description of a failure for all
 * kinds of exception matching
 */
public class StackTraceMatcher<T extends Throwable> extends TypeSafeMatcher<T> {
    private final Matcher<T> delegate;

    public StackTraceMatcher(Matcher<T> delegate) {
        this.delegate = delegate;
    }

    @Factory
    public static <T extends Exception> Matcher<T> wrapException(Matcher<T> matcher) {
        return new StackTraceMatcher<T>(matcher);
    }

    @Factory
    public static <T extends Throwable> Matcher<T> wrapThrowable(Matcher<T> matcher) {
        return new StackTraceMatcher<T>(matcher);
    }

    private String formatStackTrace(Throwable t) {
        return Throwables.getStacktrace(t);
    }

    @Override
    public void describeTo(Description description) {
        delegate.describeTo(description);
    }

    @Override
    protected void describeMismatchSafely(T item, Description description) {
        delegate.describeMismatch(item, description);
        // The newline moves the trace, formatted by JUnit's Throwables.getStacktrace, below the
        // delegate's mismatch text.
        description.appendText("\nStacktrace was: ");
        description.appendText(formatStackTrace(item));
    }

    @Override
    protected boolean matchesSafely(T item) {
        return delegate.matches(item);
    }
}
