// Stand-in for the token SDK's keyed-hash lookup (util.auth4.CipherFactoryHolder): the calls its caller makes; they compute nothing.
package util.auth4;

import util.data.StringValue;

final class CipherFactoryHolder {
    static CipherFactoryHolder get(StringValue source) { return null; }

    byte[] compute(byte[] key, byte[] data, int length) { return null; }
}
