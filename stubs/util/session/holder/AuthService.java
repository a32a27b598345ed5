// Stand-in for the token SDK's authentication service (util.session.holder.AuthService): the members its
// implementers and callers use.
package util.session.holder;

import java.util.List;

import util.auth.client.callback.AuthCallback;
import util.auth.client.callback.RequestCallback;
import util.auth.client.data.CodecSpec;
import util.auth.client.data.Results.AuthRequest;
import util.auth.client.data.Results.DomainRequest;
import util.auth.client.model.Requests.RequestType;

public interface AuthService {
    AuthRequest authenticate(byte[] secret) throws AuthException;
    AuthRequest authenticate(byte[] secret, CodecSpec spec) throws AuthException;
    void authenticateAsync(byte[] secret, AuthCallback callback);
    void authenticateAsync(byte[] secret, AuthCallback callback, CodecSpec spec);
    DomainRequest domainRequest(RequestType type, byte[] secret, byte[] content, List<String> affirmations) throws AuthException;
    DomainRequest domainRequest(RequestType type, byte[] secret, byte[] content, List<String> affirmations, CodecSpec spec) throws AuthException;
    void domainRequestAsync(RequestType type, byte[] secret, byte[] content, List<String> affirmations, RequestCallback callback);
    void domainRequestAsync(RequestType type, byte[] secret, byte[] content, List<String> affirmations, RequestCallback callback, CodecSpec spec);

    default byte[] encode(byte[] secret) { return null; }
}
