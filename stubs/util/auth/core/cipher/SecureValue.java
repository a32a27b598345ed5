// Stand-in for the token SDK's string value of a secret (util.auth.core.cipher.SecureValue): the constructor its caller
// uses, over the string value stand-in util.cipher.AuthResult.
package util.auth.core.cipher;

import util.cipher.AuthResult;

public class SecureValue extends AuthResult {
    public SecureValue(String value) { super(value); }
}
