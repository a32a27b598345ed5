// Stand-in for the token SDK's response callback (util.sdk.core.callback.ResponseCallback): the members its implementers use.
package util.sdk.core.callback;

import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;

public interface ResponseCallback {
    void onAuthRequest(Messages.AuthRequest request);
    void onAuthException(AuthException exception);
}
