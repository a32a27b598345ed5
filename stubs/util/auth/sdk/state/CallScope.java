// Stand-in for the token SDK's call scope (util.auth.sdk.state.CallScope) that auth/client/AuthCodeClient leaves; it does nothing.
package util.auth.sdk.state;

public final class CallScope {
    public static void exit() {}
}
