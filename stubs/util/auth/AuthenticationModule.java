// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.auth;

public final class AuthenticationModule {
    private AuthenticationModule() {
    }

    public static AuthenticationModule create() {
        return new AuthenticationModule();
    }
}
