/*
 * Declares the two operations SecureSession implements: signing a method and its parameters with
 * matching int and payload arrays against a context, and deriving a string from a context.
 */
package util.auth.session;

import util.auth.channel.AuthHandle;
import util.app.auth.failure.AuthRejected;
import util.app.auth.failure.AuthTimeout;
import util.app.auth.runtime.AuthRuntimeFailure;
import util.error3.AuthFailure;

public interface SessionSigner {

    String signRequest(
            AuthHandle context, String method, String params,
            int[] params2, byte[][] payloadStrings)
            throws AuthRejected, AuthRuntimeFailure, AuthTimeout, AuthFailure;

    String derive(AuthHandle context) throws AuthRejected, AuthRuntimeFailure, AuthTimeout, AuthFailure;
}
