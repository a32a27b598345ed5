// Stand-in for the token SDK's optional value (util.optional.Optional2): the factories its callers use.
package util.optional;

public final class Optional2<T> {
    private final T value;

    private Optional2(T value) { this.value = value; }

    public static <T> Optional2<T> empty() { return new Optional2<>(null); }
    public static <T> Optional2<T> of(T value) { return new Optional2<>(value); }
}
