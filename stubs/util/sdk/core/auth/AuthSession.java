// Stand-in for the token SDK's session (util.sdk.core.auth.AuthSession): the member its caller uses.
package util.sdk.core.auth;

import util.config.Configuration;

public class AuthSession {
    public Configuration getConfiguration() { return null; }
}
