// Stand-in for the token SDK's session result callback (util.session.Listener), called by crypto.session.CryptoSessionRunnable.
package util.session;

import util.provisioning.PinEntryListener;

public interface Listener {
    void onResult(Object result, Sink sink, PinEntryListener pinListener);
}
