// Stand-in for the token SDK's "token blocked" failure (util.auth.sdk.error.BlockedException) that auth/client/AuthCodeClient throws.
package util.auth.sdk.error;

import util.errors.AuthDenied;

public class BlockedException extends AuthDenied {
    public BlockedException(String message) { super(message); }
}
