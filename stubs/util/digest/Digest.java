// Stands in for the token SDK's digest contract (implemented by util.digest.BaseDigest): the members BaseDigest overrides.
package util.digest;

public interface Digest {
    int getDigestLength();

    void update(byte[] in, int off, int len);

    void reset();
}
