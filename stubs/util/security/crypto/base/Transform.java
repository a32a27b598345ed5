// Stand-in for the token SDK's symmetric cipher base (util.security.crypto.base.Transform), extended by cipher2.ByteCipher.
package util.security.crypto.base;

import util.auth.result.CodecException;
import util.security.crypto.context.CipherContext;

public abstract class Transform {
    public abstract byte[] encrypt(CipherContext context, byte[] key, byte[] clearText) throws CodecException;
    public abstract byte[] decrypt(CipherContext context, byte[] key, byte[] clearText) throws CodecException;
}
