// Stand-in for the key parameter under its shortened name (util.a.y.ey.i): BouncyCastle's KeyParameter.
package util.a.y.ey;

import org.bouncycastle.crypto.params.KeyParameter;

public class i extends KeyParameter {
    public i(byte[] key, int offset, int length) { super(key, offset, length); }
}
