// Stand-in for the token SDK's authenticator type (util.auth.session5.Authenticator): the member its implementers override.
package util.auth.session5;

import util.auth.client.data.CodecSpec;
import util.auth.client.data.Results.AuthRequest;
import util.session.holder.AuthException;

public interface Authenticator {
    AuthRequest authenticate(byte[] secret, CodecSpec spec) throws AuthException;
}
