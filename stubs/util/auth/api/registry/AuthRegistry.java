// Stand-in for the token SDK's authentication references (util.auth.api.registry.AuthRegistry): the constants its callers read; they hold
// nothing.
package util.auth.api.registry;

import util.auth.api.refs.AuthRef;

public final class AuthRegistry {
    public static final AuthRef setException = new AuthRef();
    public static final AuthRef authenticateUser = new AuthRef();
}
