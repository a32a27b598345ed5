// Stand-in for the token SDK's SHA-256 digest under its shortened names (util.a.y.ek.rb): BouncyCastle's SHA256Digest with the callers' method names.
package util.a.y.ek;

import org.bouncycastle.crypto.digests.SHA256Digest;

public class rb extends SHA256Digest {
    public void values(byte[] in, int offset, int length) { update(in, offset, length); }
    public int AuthMode(byte[] out, int offset) { return doFinal(out, offset); }
    public int isSupported() { return getDigestSize(); }
}
