// Stand-in for the token SDK's authentication-request callback (util.sdk.core.callback.AuthCallback): the members its implementers use.
package util.sdk.core.callback;

import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;

public interface AuthCallback {
    void onAuthRequest(Messages.AuthRequest request);
    void onAuthException(AuthException exception);
}
