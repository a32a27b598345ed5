/*
 * Contract for one protocol version's message handling. newKeyBundle builds a KeyBundle from a
 * plaintext value, an auth code, salt, IV and a random source. process turns a KeyBundle and a
 * ProvisioningRequest into an AuthResult.
 */
package util.crypto.session;

import util.auth.result.AuthException;
import util.crypto.session.failure.AuthRuntimeFailure;
import util.random.RandomGenerator;
import util.data.StringValue;
import util.session.AuthStateException;

public abstract class MessageFactory
{
    public abstract KeyBundle newKeyBundle(StringValue plaintext,
                                           String authCode,
                                           byte[] salt,
                                           byte[] iv,
                                           RandomGenerator randomGenerator) throws AuthRuntimeFailure, AuthStateException, AuthException;

    public abstract AuthResult process(KeyBundle keyBundle,
                                       ProvisioningRequest provisioningRequest) throws AuthRuntimeFailure, AuthStateException, AuthException;
}
