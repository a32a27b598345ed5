// Stand-in for the token SDK's key derivation (util.auth4.Cipher): the member its implementer uses.
package util.auth4;

import util.auth.result.AuthException;

interface Cipher {
    byte[] deriveKey(byte[] key, byte[] message, int outputLength) throws AuthException;
}
