// Stand-in for the token SDK's cipher engine interface (util.crypto.engine.CipherEngine), implemented by crypto.engine.CipherWrapper.
package util.crypto.engine;

import util.auth.result.AuthException;

public interface CipherEngine {
    byte[] process(byte[] input, byte[] iv) throws AuthException;
}
