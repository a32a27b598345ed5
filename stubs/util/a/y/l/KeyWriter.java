// Stand-in for the token SDK's key writer type (util.a.y.l.KeyWriter).
package util.a.y.l;

import util.auth.result.AuthException;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;

public interface KeyWriter {
    void writeKey(KeyId keyId, byte[] values) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;
}
