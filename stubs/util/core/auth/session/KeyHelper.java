// Stand-in for the token SDK's biometric key store (util.core.auth.session.KeyHelper): the call its caller makes; it holds no key.
package util.core.auth.session;

public final class KeyHelper {
    public static byte[] loadKey(String uuid) { return null; }
}
