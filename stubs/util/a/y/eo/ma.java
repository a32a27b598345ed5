// Stand-in for the token SDK's PKCS#1 padding under its shortened names (util.a.y.eo.ma), made by cipher.oaep.RsaOaepCipher.
package util.a.y.eo;

import util.a.y.el.b;
import util.a.y.en.mb;

public class ma implements b {
    public ma(mb engine) {}
    @Override public void AuthResultCode(boolean encrypt, Object parameters) {}
    @Override public byte[] AuthInput(byte[] in, int offset, int length) { return null; }
}
