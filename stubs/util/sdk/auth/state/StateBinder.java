// Stand-in for the token SDK's state binder (util.sdk.auth.state.StateBinder): the instance and call its caller uses; it binds nothing.
package util.sdk.auth.state;

public class StateBinder {
    public static final StateBinder current = new StateBinder();

    public void bind(SharedState state, CipherFactory registry) {}
}
