// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.auth;

/** What unlocks a token: a PIN or the result of a biometric check. */
public interface AuthInput {
    void wipe();
}
