// Stand-in for the token SDK's PIN entry callback (util.provisioning.PinEntryListener), implemented by crypto.session.PinWaiter.
package util.provisioning;

import util.security.Credential;

public interface PinEntryListener {
    void onPinEntered(Credential pin);
    void onPinEntryCancelled();
}
