// Stand-in for the token SDK's domain-request callback (util.sdk.core.callback.RequestCallback): the members its implementers use.
package util.sdk.core.callback;

import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;

public interface RequestCallback {
    void onDomainRequest(Messages.DomainRequest request);
    void onException(AuthException exception);
}
