// Stand-in for the token SDK's client authentication callback type (util.auth.client.callback.AuthCallback).
package util.auth.client.callback;

import util.auth.client.data.Results.AuthRequest;
import util.session.holder.AuthException;

public interface AuthCallback {
    void onSuccess(AuthRequest request);

    void onError(AuthException error);
}
