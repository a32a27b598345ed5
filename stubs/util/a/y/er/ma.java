// Stand-in for the HMAC under its shortened names (util.a.y.er.ma): BouncyCastle's HMac with the callers' method
// names.
package util.a.y.er;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;

public class ma extends HMac {
    public ma(Digest digest) { super(digest); }

    public void AuthInput(CipherParameters key) { init(key); }
    public void AuthMode(byte[] in, int offset, int length) { update(in, offset, length); }
    public int valueOf(byte[] out, int offset) { return doFinal(out, offset); }
}
