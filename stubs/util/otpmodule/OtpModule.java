// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.otpmodule;

import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import util.core.ContextProvider;
import util.core.IdpException;
import util.oath.Oath;
import util.oath.SealedSecret;

/** The OTP module's token storage (one SharedPreferences file of the app). */
public class OtpModule {
    public static final String SECRET = "secret";
    public static final String DEVICE = "device";
    public static final String MULTI_AUTH = "multiAuth";
    public static final String BIOMETRIC = "biometric";
    private static final String NAMES = "tokenNames";
    private static final String DEVICE_KEY = "deviceKey";
    private static OtpModule instance;

    private OtpModule() {
    }

    public static synchronized OtpModule getInstance() {
        if (instance == null) instance = new OtpModule();
        return instance;
    }

    private SharedPreferences prefs() {
        return ContextProvider.getContext().getSharedPreferences("idp_otp_tokens", 0);
    }

    public Set<String> names() {
        return new HashSet<>(prefs().getStringSet(NAMES, new HashSet<String>()));
    }

    public boolean hasToken(String name) {
        return names().contains(name);
    }

    public String get(String name, String field) {
        return prefs().getString(name + "." + field, null);
    }

    public void put(String name, String field, String value) {
        prefs().edit().putString(name + "." + field, value).commit();
    }

    public void add(String name, String sealedSecret, byte[] deviceFingerprint) {
        Set<String> names = names();
        names.add(name);
        prefs().edit().putStringSet(NAMES, names).putString(name + "." + SECRET, sealedSecret)
                .putString(name + "." + DEVICE, hash(deviceFingerprint)).commit();
    }

    public boolean remove(String name) {
        Set<String> names = names();
        boolean had = names.remove(name);
        prefs().edit().putStringSet(NAMES, names).remove(name + "." + SECRET).remove(name + "." + DEVICE)
                .remove(name + "." + MULTI_AUTH).remove(name + "." + BIOMETRIC).commit();
        return had;
    }

    /** The key that stands in for the device key store's biometric-bound key. */
    public byte[] deviceKey() {
        String key = prefs().getString(DEVICE_KEY, null);
        if (key == null) {
            key = Base64.getEncoder().encodeToString(SealedSecret.random(32));
            prefs().edit().putString(DEVICE_KEY, key).commit();
        }
        return Base64.getDecoder().decode(key);
    }

    public static String hash(byte[] data) {
        try {
            return Oath.toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds an existing token to new device fingerprint data (migration for Android Q). */
    public void migrateToken(String name, byte[] deviceFingerprint) throws IdpException {
        if (!hasToken(name)) throw new IdpException("No token " + name);
        put(name, DEVICE, hash(deviceFingerprint));
    }
}
