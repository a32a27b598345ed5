/*
 * Matches a Throwable by running the delegate matcher on its getCause() result, which may be null
 * and is handed to the delegate unchanged. Descriptions wrap the delegate's own text, with
 * "exception with cause " before the expectation and "cause " before the mismatch. Hamcrest's
 * TypeSafeMatcher rejects a null item before matchesSafely runs, so item is never null here.
 */
package util.matchers;

import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;

/**
 * Matches if the cause of a {@link java.lang.Throwable} matches the given matcher.
 */
public class CauseMatcher<T extends Throwable> extends TypeSafeMatcher<T> {
    private final Matcher<?> delegate;

    public CauseMatcher(Matcher<?> delegate) {
        this.delegate = delegate; 
    }
    
    @Factory
    public static <T extends Throwable> Matcher<T> wrapCause(Matcher<?> matcher) {
        return new CauseMatcher<T>(matcher);
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("exception with cause ");
        description.appendDescriptionOf(delegate);
    }

    @Override
    protected void describeMismatchSafely(T item, Description description) {
        description.appendText("cause ");
        delegate.describeMismatch(item.getCause(), description);
    }

    @Override
    protected boolean matchesSafely(T item) {
        return delegate.matches(item.getCause());
    }
}
