// Stand-in for the token SDK's key identifiers (util.auth.session2.AuthKeys): the constant its callers read.
package util.auth.session2;

import util.a.y.l.KeyId;

final class AuthKeys {
    static final KeyId RESERVED_KEY = new KeyId();
}
