// Stand-in for the token SDK's PIN credential (util.crypto.auth.pin.PinData), held by crypto.session.PinWaiter and CipherSession.
package util.crypto.auth.pin;

public class PinData {
    public Object getValue() { return null; }
    public PinData copy() { return this; }
    public void wipe() {}
}
