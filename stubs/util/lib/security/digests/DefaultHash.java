// Stand-in for the token SDK's default digest (util.lib.security.digests.DefaultHash), made by codec2.Hasher.
package util.lib.security.digests;

import util.lib.security.digest.HashFunction;

public class DefaultHash implements HashFunction {
    @Override public int outputSize() { return 0; }
}
