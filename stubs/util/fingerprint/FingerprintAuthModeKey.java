// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.fingerprint;

/** Names the biometric unlock mode of a multi-auth token. */
public final class FingerprintAuthModeKey {
    public static final FingerprintAuthModeKey BIOMETRIC = new FingerprintAuthModeKey();

    private FingerprintAuthModeKey() {
    }
}
