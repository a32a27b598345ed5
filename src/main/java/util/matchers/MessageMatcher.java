package util.matchers;

import util.matching.FactoryMethod;
import util.matching.ItemMatcher;
import util.matching.TextDescription;
import util.matching.TypedMatcher;

/**
 * Matches if the message of a {@link java.lang.Throwable} matches the given string matcher.
 */
public class MessageMatcher<T extends Throwable> extends TypedMatcher<T> {
    private final ItemMatcher<String> delegate;

    /**
     * The delegate is applied to the throwable's message text, not to the throwable itself.
     */
    public MessageMatcher(ItemMatcher<String> delegate) {
        this.delegate = delegate;
    }

    @FactoryMethod
    public static <T extends Throwable> ItemMatcher<T> wrapMessage(ItemMatcher<String> matcher) {
        return new MessageMatcher<T>(matcher);
    }

    @Override
    public void describeTo(TextDescription description) {
        description.appendText("exception with message ");
        description.appendDescriptionOf(delegate);
    }

    @Override
    protected void describeItemMismatch(T item, TextDescription description) {
        description.appendText("message ");
        // getMessage may return null, and the delegate then has to describe a null item.
        delegate.describeMismatch(item.getMessage(), description);
    }

    @Override
    protected boolean matchesItem(T item) {
        // A throwable created without a message passes null to the delegate.
        return delegate.matches(item.getMessage());
    }
}
