// Stand-in for the SHA-1 digest under its shortened names (util.a.y.ek.ma): BouncyCastle's SHA1Digest with the callers'
// method names.
package util.a.y.ek;

import org.bouncycastle.crypto.digests.SHA1Digest;

public class ma extends SHA1Digest {
    public void values(byte[] in, int offset, int length) { update(in, offset, length); }
    public int AuthMode(byte[] out, int offset) { return doFinal(out, offset); }
    public int isSupported() { return getDigestSize(); }
}
