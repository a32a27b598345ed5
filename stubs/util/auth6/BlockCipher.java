// Stand-in for the token SDK's block cipher behind the word codec (util.auth6.BlockCipher): the members its caller
// uses; it transforms nothing (hands back its argument).
package util.auth6;

import util.auth5.CipherOptions;
import util.auth5.SessionFactory;

class BlockCipher {
    BlockCipher(boolean multiMode) {}

    void AuthInput(boolean multiMode) {}
    void AuthInput(boolean multiMode, SessionFactory session) {}
    void valueOf() {}
    boolean valueOf(byte[] input, byte[] key, CipherOptions options) { return false; }
    byte[] AuthMode(byte[] data) { return data; }
    byte[] getAuthMode(byte[] data) { return data; }
    byte[] isSupported(byte[] data) { return data; }
    byte[] values(byte[] data) { return data; }
}
