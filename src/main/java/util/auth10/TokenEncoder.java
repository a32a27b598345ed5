package util.auth10;

import util.auth.result.AuthException;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;

/**
 * Model an encoder for key references.
 */

public interface TokenEncoder {


  /**
   * Get the bytes for a key.
   * 
   * @param ref
   *          the key reference whose bytes are wanted.
   * @return the bytes in question,
   * @throws AuthDenied
   * @throws AuthCancelledException
   * @throws AuthCallbackException
   * @throws AuthException
   */
  byte[] encode(SecretKeyRef ref) throws AuthDenied, AuthCancelledException,
      AuthCallbackException, AuthException;
}
