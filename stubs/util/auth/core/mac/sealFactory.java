// Stand-in for the token SDK's keyed MAC over a digest (util.auth.core.mac.sealFactory): the members its caller uses;
// it computes nothing.
package util.auth.core.mac;

import util.digest.Digest;
import util.digest.KeyParam;

public class sealFactory {
    public sealFactory(Digest digest) {}

    public int getOutputSize() { return 0; }
    public void init(KeyParam key) {}
    public void doUpdate(byte[] data, int offset, int length) {}
    public int doFinal(byte[] out, int offset) { return 0; }
}
