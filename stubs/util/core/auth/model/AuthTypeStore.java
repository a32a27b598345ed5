// Stand-in for the token SDK's store of authentication types (util.core.auth.model.AuthTypeStore): the call its caller makes; it stores nothing.
package util.core.auth.model;

import java.util.List;

import util.security.AuthType;

public final class AuthTypeStore {
    public static void valueOf(List<AuthType> types) {}
}
