// Stand-in for the SHA-512 digest under its shortened names (util.a.y.ek.c): BouncyCastle's SHA512Digest with the callers'
// method names.
package util.a.y.ek;

import org.bouncycastle.crypto.digests.SHA512Digest;

public class c extends SHA512Digest {
    public void values(byte[] in, int offset, int length) { update(in, offset, length); }
    public int AuthMode(byte[] out, int offset) { return doFinal(out, offset); }
    public int isSupported() { return getDigestSize(); }
}
