// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.softoath;

import java.util.Arrays;

import util.auth.AuthInput;
import util.auth.MultiAuthToken;
import util.core.IdpException;
import util.fingerprint.FingerprintAuthInput;
import util.fingerprint.FingerprintAuthModeKey;
import util.oath.SealedSecret;
import util.otpmodule.OtpModule;
import util.pinauth.PinAuth;
import util.pinauth.PinAuthService;

/** A stored OATH token; its secret is sealed with the PIN (and with the device key in biometric mode). */
public class Token implements MultiAuthToken {
    private final OtpModule store;
    private final String name;

    public Token(OtpModule store, String name) {
        this.store = store;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** @return the token secret; throws when the PIN is wrong or biometric mode is off */
    public byte[] unlock(AuthInput input) throws IdpException {
        byte[] secret = null;
        if (input instanceof PinAuth) {
            secret = SealedSecret.open(store.get(name, OtpModule.SECRET), ((PinAuth) input).getPin());
            if (secret == null) throw new IdpException("Wrong PIN");
        } else if (input instanceof FingerprintAuthInput) {
            String sealed = store.get(name, OtpModule.BIOMETRIC);
            if (sealed == null) throw new IdpException("Biometric mode is not active");
            secret = SealedSecret.open(sealed, store.deviceKey());
            if (secret == null) throw new IdpException("Device key does not open the token");
        } else {
            throw new IdpException("Unknown authentication input");
        }
        return secret;
    }

    public void changePin(PinAuth oldPin, PinAuth newPin) throws IdpException {
        byte[] secret = unlock(oldPin);
        PinAuthService.checkNewPin(oldPin, newPin);
        store.put(name, OtpModule.SECRET, SealedSecret.seal(secret, newPin.getPin()));
        Arrays.fill(secret, (byte) 0);
    }

    @Override
    public boolean isMultiAuthModeEnabled() {
        return store.get(name, OtpModule.MULTI_AUTH) != null;
    }

    public void upgradeToMultiAuthMode(PinAuth pin) throws IdpException {
        Arrays.fill(unlock(pin), (byte) 0);
        store.put(name, OtpModule.MULTI_AUTH, "true");
    }

    @Override
    public boolean isAuthModeActive(FingerprintAuthModeKey key) throws IdpException {
        return store.get(name, OtpModule.BIOMETRIC) != null;
    }

    @Override
    public void activateAuthMode(FingerprintAuthModeKey key, PinAuth pin) throws IdpException {
        if (!isMultiAuthModeEnabled()) throw new IdpException("Multi-auth mode is not enabled");
        byte[] secret = unlock(pin);
        store.put(name, OtpModule.BIOMETRIC, SealedSecret.seal(secret, store.deviceKey(), SealedSecret.random(16)));
        Arrays.fill(secret, (byte) 0);
    }

    @Override
    public void deactivateAuthMode(FingerprintAuthModeKey key) throws IdpException {
        store.put(name, OtpModule.BIOMETRIC, null);
    }
}
