// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.oath;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A token secret sealed with a PIN (PBKDF2-HMAC-SHA256 key, AES-GCM), as Base64 of salt | iv | ciphertext.
 * The provisioning server seals the new token's secret with the activation code, which is the token's first PIN.
 */
public final class SealedSecret {
    private static final int ITERATIONS = 10000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private SealedSecret() {
    }

    public static String seal(byte[] secret, char[] pin) {
        byte[] salt = random(16);
        return seal(secret, pinKey(pin, salt), salt);
    }

    /** @return the secret, or null when the PIN is wrong */
    public static byte[] open(String sealed, char[] pin) {
        byte[] all = Base64.getDecoder().decode(sealed);
        byte[] salt = java.util.Arrays.copyOfRange(all, 0, 16);
        return open(sealed, pinKey(pin, salt));
    }

    /** Sealing with a ready key (the device key of the biometric mode); the salt is kept only for the layout. */
    public static String seal(byte[] secret, byte[] key, byte[] salt) {
        try {
            byte[] iv = random(12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] ct = cipher.doFinal(secret);
            byte[] out = new byte[16 + 12 + ct.length];
            System.arraycopy(salt, 0, out, 0, 16);
            System.arraycopy(iv, 0, out, 16, 12);
            System.arraycopy(ct, 0, out, 28, ct.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] open(String sealed, byte[] key) {
        byte[] all = Base64.getDecoder().decode(sealed);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 16, 12));
            return cipher.doFinal(all, 28, all.length - 28);
        } catch (AEADBadTagException e) {
            return null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] random(int length) {
        byte[] b = new byte[length];
        RANDOM.nextBytes(b);
        return b;
    }

    private static byte[] pinKey(char[] pin, byte[] salt) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return f.generateSecret(new PBEKeySpec(pin, salt, ITERATIONS, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
