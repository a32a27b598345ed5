// Stands in for the token SDK's digest contract (implemented by util.digest.BaseDigest): the members BaseDigest and DigestEngine override.
package util.digest;

public interface Digest {
    int getDigestLength();

    void update(byte[] in, int off, int len);

    void reset();

    String getAlgorithmName();

    int doFinal(byte[] out, int outOff);

    int getDigestSize();
}
