package util.matchers;

import java.lang.reflect.Method;

import org.hamcrest.BaseMatcher;
import org.junit.internal.MethodSorter;

/**
 * Base class for matchers that require a non-null value of a specific type.
 * The expected type is either given to the constructor or taken from the single
 * parameter of a non-synthetic method named matchesSafely in the class hierarchy.
 *
 * @param <T> the static type accepted by this matcher
 */
@Deprecated
public abstract class TypeSafeMatcher<T> extends BaseMatcher<T> {
    /**
     * The type an item must be an instance of to be matched.
     */
    private Class<?> expectedType;

    /**
     * Determines the expected type from the subclass' matchesSafely() method.
     * Throws an {@link Error} if no such method is found.
     */
    protected TypeSafeMatcher() {
        // getClass is the runtime subclass, so the search starts at the most derived class.
        expectedType = findExpectedType(getClass());
    }

    /**
     * Creates a TypeSafeMatcher which expects a certain type.
     * @param expectedType type expected by this Matcher
     */
    protected TypeSafeMatcher(Class<T> expectedType) {
        this.expectedType = expectedType;
    }

    private static Class<?> findExpectedType(Class<?> fromClass) {
        // Walks up to, but not including, Object. The first hit wins, so a subclass method beats
        // one in a superclass.
        for (Class<?> c = fromClass; c != Object.class; c = c.getSuperclass()) {
            for (Method method : MethodSorter.getDeclaredMethods(c)) {
                if (isMatchesSafelyMethod(method)) {
                    return method.getParameterTypes()[0];
                }
            }
        }

        // Raised at construction, so a subclass without a matching method cannot be created with
        // this constructor.
        throw new Error("Cannot determine correct type for matchesSafely() method.");
    }

    /**
     * Synthetic methods are skipped so that a generic bridge, whose parameter is the erased type,
     * is not taken as the expected type.
     */
    private static boolean isMatchesSafelyMethod(Method method) {
        return "matchesSafely".equals(method.getName())
                && method.getParameterTypes().length == 1
                && !method.isSynthetic();
    }

    /**
     * Method made final to prevent accidental override.
     */
    @Override
    public final boolean matches(Object item) {
        // A null item, or an item of another type, returns false without calling matchesSafely.
        return item != null &&
                expectedType.isInstance(item) &&
                matchesSafely((T)item);
    }

    /** Subclasses should override this. The item will always be a T. */
    public abstract boolean matchesSafely(T item);

}
