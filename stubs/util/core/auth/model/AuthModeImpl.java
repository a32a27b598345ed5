// Stand-in for the token SDK's authentication mode (util.core.auth.model.AuthModeImpl); only built and handed back here.
package util.core.auth.model;

import util.security.AuthMode;

public class AuthModeImpl implements AuthMode {
}
