// Stand-in for the token SDK's call guard (util.auth.sdk.api.CallGuard) that auth/client/AuthCodeClient calls; it checks nothing.
package util.auth.sdk.api;

public final class CallGuard {
    public static void check(Object[] args) {}
}
