// Stand-in for the token SDK's cipher callback type (util.sdk.support.callback.CipherCallback).
package util.sdk.support.callback;

import util.sdk.support.error.CallbackException;

public interface CipherCallback {
    void process(byte[] data) throws CallbackException;
}
