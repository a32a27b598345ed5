// Stand-in for the token SDK's biometric key store helper (util.auth.KeyHelper): the call its callers make; it holds no key.
package util.auth;

public final class KeyHelper {
    private KeyHelper() {}

    public static byte[] loadKey(String uuid) { return null; }
}
