package util.auth10;

import util.auth.result.AuthException;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;

/**
 * Model of an authentication algorithm.
 */
public interface Authenticator {

  /**
   * Authenticate with a secret key reference and a challenge.
   * 
   * @param topSecret
   *          the secret to use when responding to the challenge
   * @param challenge
   *          the challenge to respond to
   * @throws AuthDenied
   * @throws AuthCancelledException
   * @throws AuthCallbackException
   * @throws AuthException
   */
  void authenticate(SecretKeyRef topSecret, byte[] challenge) throws AuthDenied, AuthCancelledException,
      AuthCallbackException, AuthException;
}
