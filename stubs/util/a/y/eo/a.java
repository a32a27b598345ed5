// Stand-in for the token SDK's OAEP padding under its shortened names (util.a.y.eo.a), made by cipher.oaep.RsaOaepCipher.
package util.a.y.eo;

import org.bouncycastle.crypto.Digest;
import util.a.y.el.b;
import util.a.y.en.mb;

public class a implements b {
    public static Object values;

    public a(mb engine, Digest digest, byte[] encodingParams) {}
    @Override public void AuthResultCode(boolean encrypt, Object parameters) {}
    @Override public byte[] AuthInput(byte[] in, int offset, int length) { return null; }
}
