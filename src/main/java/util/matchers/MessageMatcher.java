/*
 * Matches a Throwable by running a string matcher on its getMessage() result, which may be null
 * and is passed to the delegate as is. The expectation reads "exception with message " plus the
 * delegate's description, and a mismatch reads "message " plus the delegate's mismatch text.
 * Hamcrest's TypeSafeMatcher filters out null items, so matchesSafely always receives a Throwable.
 */
package util.matchers;

import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;

/**
 * Matches if the message of a {@link java.lang.Throwable} matches the given string matcher.
 */
public class MessageMatcher<T extends Throwable> extends TypeSafeMatcher<T> {
    private final Matcher<String> delegate;

    public MessageMatcher(Matcher<String> delegate) {
        this.delegate = delegate;
    }

    @Factory
    public static <T extends Throwable> Matcher<T> wrapMessage(Matcher<String> matcher) {
        return new MessageMatcher<T>(matcher);
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("exception with message ");
        description.appendDescriptionOf(delegate);
    }

    @Override
    protected void describeMismatchSafely(T item, Description description) {
        description.appendText("message ");
        delegate.describeMismatch(item.getMessage(), description);
    }

    @Override
    protected boolean matchesSafely(T item) {
        return delegate.matches(item.getMessage());
    }
}
