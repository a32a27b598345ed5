// Stand-in for the token SDK's client domain-request callback type (util.auth.client.callback.RequestCallback).
package util.auth.client.callback;

import util.auth.client.data.Results.DomainRequest;
import util.session.holder.AuthException;

public interface RequestCallback {
    void onSuccess(DomainRequest request);

    void onError(AuthException error);
}
