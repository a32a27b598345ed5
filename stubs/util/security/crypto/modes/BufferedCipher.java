// Stand-in for the token SDK's buffered block cipher (util.security.crypto.modes.BufferedCipher), used by cipher2.ByteCipher.
package util.security.crypto.modes;

import util.security.crypto.engines.CipherEngine;

public class BufferedCipher {
    public BufferedCipher(CipherEngine engine) {}
    public void init(boolean encrypt, Object parameters) {}
    public int getOutputSize(int length) { return 0; }
    public int processBytes(byte[] in, int inOffset, int length, byte[] out, int outOffset) { return 0; }
    public int doFinal(byte[] out, int outOffset) { return 0; }
}
