// Stand-in for the token SDK's digest interface (util.lib.security.digest.HashFunction), used by codec2.Hasher.
package util.lib.security.digest;

public interface HashFunction {
    int outputSize();
}
