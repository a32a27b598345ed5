// Stand-in for the token SDK's notification-profiles callback (util.sdk.core.callback.ProfileCallback): the members its implementers use.
package util.sdk.core.callback;

import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;

public interface ProfileCallback {
    void onSession(AuthException exception);
    void onResult(Messages.ProfilesResponse response);
}
