// Stand-in for the SHA-384 digest under its shortened names (util.a.y.ek.rc): BouncyCastle's SHA384Digest with the callers'
// method names.
package util.a.y.ek;

import org.bouncycastle.crypto.digests.SHA384Digest;

public class rc extends SHA384Digest {
    public void values(byte[] in, int offset, int length) { update(in, offset, length); }
    public int AuthMode(byte[] out, int offset) { return doFinal(out, offset); }
    public int isSupported() { return getDigestSize(); }
}
