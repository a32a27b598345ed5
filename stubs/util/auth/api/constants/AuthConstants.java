// Stand-in for the token SDK's authentication references (util.auth.api.constants.AuthConstants): the constants its callers read; they hold
// nothing.
package util.auth.api.constants;

import util.auth.api.refs.AuthRef;

public final class AuthConstants {
    public static final AuthRef BioFingerprintAuthMode = new AuthRef();
    public static final AuthRef BiometricAuthInput = new AuthRef();
}
