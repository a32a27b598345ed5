// Stand-in for the token SDK's provisioning session (util.crypto.session.CryptoSession), read by CryptoSessionRunnable through its compiled accessor.
package util.crypto.session;

public class CryptoSession {
    static CryptoSession access$2700(CryptoSession owner) { return owner; }
    Object getResult() { return null; }
}
