/*
 * Adapts an OTP token SDK to the app's token-manager interface: init must run first, since it
 * builds the core, password manager, OATH token manager and factory and registers the PIN rules
 * that every later call uses. A single registrationId field selects the token; setTokenId,
 * createToken and tokenExists overwrite it, and getToken loads that token using the application id
 * bytes as the fingerprint. The OTP and signature methods log in if needed, turn a Credential into
 * an AuthInput, compute the value through the OATH factory and wipe the secret containers in
 * finally blocks. The fingerprint and biometric methods activate, check or use an extra auth mode
 * on that same token.
 */
package com.dratarel.mobile.security.otp;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.gemalto.R;
import com.dratarel.mobile.security.otp.common.AppLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.NotImplementedException;

import util.auth.AuthInput;
import util.auth.AuthenticationModule;
import util.auth.MultiAuthToken;
import util.biometric.BiometricAuthCallback;
import util.biometric.BiometricAuthConfigurator;
import util.core.ActivationException;
import util.core.ContextProvider;
import util.core.IdpConfiguration;
import util.core.IdpCore;
import util.core.IdpException;
import util.core.IdpNetworkException;
import util.core.IdpStorageException;
import util.devicefingerprint.DeviceFingerprint;
import util.devicefingerprint.DeviceFingerprintException;
import util.fingerprint.FingerprintAuthConfigurator;
import util.fingerprint.FingerprintAuthException;
import util.fingerprint.FingerprintAuthModeKey;
import util.fingerprint.FingerprintAuthSessionCallback;
import util.oath.OathFactory;
import util.oath.OathService;
import util.oath.TokenManager;
import util.otpmodule.OtpConfiguration;
import util.otpmodule.OtpModule;
import util.passwordmanager.PasswordManager;
import util.passwordmanager.PasswordManagerException;
import util.pinauth.PinAuth;
import util.pinauth.PinAuthService;
import util.pinauth.PinRule;
import util.pinauth.PinRuleIdentical;
import util.pinauth.PinRuleLength;
import util.pinauth.PinRulePalindrome;
import util.pinauth.PinRuleSeries;
import util.pinauth.PinRuleUniform;
import util.provisioning.ProvisioningConfiguration;
import util.provisioning.ProvisioningConfigurationBuilder;
import util.provisioning.ProvisioningProtocol;
import util.rootdetection.RootDetector;
import util.securecontainer.SecureContainer;
import util.softoath.OcraSettings;
import util.softoath.SoftOathSettings;
import util.softoath.Token;
import util.tls.TlsConfiguration;
import util.tokensettings.ProvisioningSettings;
import util.token.ApplicationProperties;
import util.token.Credential;
import util.token.Operation;

public class GemaltoPinVerifier implements util.token.TokenManager {

    /**
     * Returned unchanged by getDeviceInfo; nothing is read from the device.
     */
    private final String gemaltoVersion = "5.4.1";
    /**
     * Preferences key under which changePin stores the registration id and from which init reads
     * it back.
     */
    private static final String SHARED_PREF_REG_ID_KEY = "registrationId";
    /**
     * Bounds handed to PinRuleLength when the LENGTH rule is configured, so PINs of 4 to 10 digits
     * pass that rule.
     */
    private final static int PIN_LENGTH_MIN = 4;
    private final static int PIN_LENGTH_MAX = 10;
    /**
     * Digit count used for TOTP and OCRA responses, for the OCRA maximum challenge length and in
     * the OCRA suite string.
     */
    private final static int OTP_LENGTH = 6;

    private IdpCore idpCore;
    private TokenManager tokenManager;
    private PasswordManager passwordManager;
    private OathFactory oathFactory;
    private String appFingerprint;
    private String registrationId;
    private ApplicationProperties applicationProperties;
    private boolean isDeviceRooted;
    /**
     * Set only at the end of init; createToken, tokenExists and getTokenNames throw while it is
     * false.
     */
    private boolean isInitialized;
    /**
     * True when a registration id was found in preferences at init or after a successful
     * changePin.
     */
    private boolean isUserRegistered;
    OtpModule otpModule;
    /**
     * Entries are added only by migrateForAndroidQ; getLog hands out this same list, so callers
     * see later additions.
     */
    private List<String> log = new ArrayList<String>();
    /**
     * Holds the signal of the most recent authenticateWithFingerprint call so
     * cancelFingerprintScanner can stop that scan.
     */
    private CancellationSignal fingerprintCancellationSignal;
    /**
     * TOTP time step and OCRA suite time step in seconds; stays 30 unless init finds a non-null
     * interval in the properties.
     */
    private int timeInterval = 30;

    @Override
    public void setTokenId(String tokenId) {
        // Only replaces the id that later getToken calls use; no preference is written here.
        registrationId = tokenId;
    }

    @Override
    public void init(ApplicationProperties appProperties) {
        applicationProperties = appProperties;
        // Reads the stored id before anything else, so isUserRegistered reflects a registration
        // saved by an earlier changePin; a missing key yields the empty string.
        registrationId = getRegistrationIdFromSharedPreferences();
        isUserRegistered = !TextUtils.isEmpty(registrationId);

        // The context is set up before initIdpCoreInstance, which configures the core that the
        // root detector and password manager come from.
        ContextProvider.initContext(appProperties.getContext());

        Severity rootPolicy = appProperties.getRootedPolicy();

        if (applicationProperties.getOtpTimeInterval() != null) {
            timeInterval = applicationProperties.getOtpTimeInterval();
        }

        // Must precede the root check and passwordManager lookup below, because both are obtained
        // from idpCore.
        initIdpCoreInstance(rootPolicy);

        // With policy NONE the root detector is not queried and isDeviceRooted keeps its default
        // false.
        if(rootPolicy != Severity.NONE) {
            RootDetector.Status rootStatus = idpCore .getRootDetector().getRootStatus();
            isDeviceRooted = RootDetector.Status.ROOTED.equals(rootStatus);
        }

        passwordManager = idpCore.getPasswordManager();
        try {
            passwordManager.login();
        } catch (PasswordManagerException e) {
            throw new NotImplementedException("Implement what happens if login is not successful");
        }

        // The OATH service, its token manager and factory all come from the module singleton;
        // getToken, createToken and the OTP methods rely on these fields.
        otpModule = OtpModule.getInstance();
        OathService oathApi = OathService.create(otpModule);
        tokenManager = oathApi.getTokenManager();
        oathFactory = oathApi.getOathFactory();
        appFingerprint = appProperties.getApplicationId();
        // Registers the configured blocked-PIN rules with the PIN service before any PIN is
        // converted by getPinAuthService.
        PinAuthService.registerTypes(getPinRulesFromProperties(appProperties));

        isInitialized = true;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public Result createToken(String tokenId) {
        if(!isInitialized) {
            AppLogger.log_error("GemaltoPinVerifier not initialized");
            throw new UnsupportedOperationException("You must call init() first!");
        } else {
            AppLogger.log_info("GemaltoPinVerifier initialized");
        }

        // Default outcome; every caught exception except the network case leaves it as
        // WRONG_OR_USED_DATA.
        Result result = Result.WRONG_OR_USED_DATA;
        registrationId = tokenId;

        DeviceFingerprint deviceFingerprint = getFingerprintSource();

        boolean secureNetworking = true;

        // create provisioning settings
        ProvisioningSettings provisioningSettings = new ProvisioningSettings(secureNetworking, deviceFingerprint);

        try {

            // Removing any token under the same id first makes provisioning replace an earlier
            // token instead of colliding with it.
            tokenManager.removeToken(registrationId);

            // perform token provisioning
            tokenManager.createToken(registrationId, getProvisioningConfiguration(), provisioningSettings);

            result = Result.OK;
        } catch (MalformedURLException e) {
            AppLogger.log_error("MalformedURLException when creating token", e);
        } catch (DeviceFingerprintException e) {
            AppLogger.log_error("DeviceFingerprintException when creating token", e);
        } catch (IdpNetworkException e) {
            Throwable cause = e.getCause();
            // Only a network failure caused by an unresolvable host maps to NO_CONNECTION; other
            // network errors are reported as wrong or used data.
            if (cause instanceof UnknownHostException){
                result = Result.NO_CONNECTION;
                AppLogger.log_info("No connection!", e);
            } else {
                result = Result.WRONG_OR_USED_DATA;
                AppLogger.log_info("Wrong or used data", e);
            }
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException when creating token", e);
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException when creating token", e);
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when creating token", e);
        } catch (Exception e) {
            AppLogger.log_error("Other Exception when creating token", e);
        }

        return result;
    }

    @Override
    public boolean tokenExists(String registrationId) {

        if(!isInitialized) {
            throw new UnsupportedOperationException("You must call init() first!");
        }

        boolean tokenExists = false;
        // Side effect: the checked id becomes the current token id for later getToken calls.
        this.registrationId = registrationId;
        try {
            Set<String> tokenNames = tokenManager.getTokenNames();
            tokenExists = tokenNames.contains(this.registrationId);
        } catch (IdpStorageException e) {
            // A storage failure is treated as "no token", so the method returns false.
            AppLogger.log_error("IdpStorageException when checking if token exists");
        }
        return tokenExists;
    }

    @Override
    public boolean isUserRegistered() {
        return isUserRegistered;
    }

    @Override
    public boolean isDeviceRooted() {
        return  isDeviceRooted;
    }

    @Override
    public void doMigrationFromSDK2x() {
        try {
            // Migration runs only when the password manager reports it is needed; failures are
            // logged and swallowed.
            if (passwordManager.isMigrationFromSDK2xNeeded()) {
                passwordManager.migrateTokenPasswordFromSDK2x(null, null);
            }
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException when doing migration to new Gemalto");
        }
    }

    @Override
    public void clearData(String registrationId) {
        try {
            // Takes its own id argument and does not change the registrationId field or the stored
            // preference.
            tokenManager.removeToken(registrationId);
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when clearing data");
        }
    }

    @Override
    public String getPinOtp(final Credential otpRequest) {
        // A failed login is only logged, so token access below may then throw and the method
        // returns the empty string.
        loginIfNotYetLoggedIn();
        String otpString = "";
        // Built before the try, so the finally block can always wipe it, including a fingerprint
        // payload supplied by the caller.
        AuthInput authInput = getAuthInput(otpRequest);
        SecureContainer otp = null;
        try {
            Token token = getToken();
            otp = oathFactory.createOtp(token, getSoftOathSettings()).getTotp(authInput);
            // The string is copied out before the finally block wipes the secure container, so the
            // returned value survives the wipe.
            otpString = otp.toString();
        } catch (DeviceFingerprintException e) {
            AppLogger.log_error("DeviceFingerprintException when getting otp");
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException when getting otp");
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException when getting otp");
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when getting otp");
        } finally {
            authInput.wipe();
            if (otp != null) {
                otp.wipe();
            }
        }
        // Empty string when any step failed; callers must treat "" as no OTP.
        return otpString;
    }

    @Override
    public String getChallengeResponseOtp(final Credential otpRequest, final String challenge) {
        loginIfNotYetLoggedIn();
        String otpString = "";
        AuthInput authInput = getAuthInput(otpRequest);
        SecureContainer otp = null;
        try {
            Token token = getToken();
            // The challenge text is wrapped in a secure container; the three trailing OCRA inputs
            // are passed as null, so the result depends on the PIN, challenge, token secret and
            // the suite from getSoftOathSettings.
            otp = oathFactory.createOtp(token, getSoftOathSettings())
                    .getOcraOtp(authInput, idpCore.getSecureContainerFactory().fromString(challenge), null, null, null);
            if (otp != null) {
                otpString = otp.toString();
            }
        } catch (DeviceFingerprintException e) {
            AppLogger.log_error("DeviceFingerprintException in getChallengeResponseOtp");
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException in getChallengeResponseOtp");
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException in getChallengeResponseOtp");
        } catch (IdpException e) {
            AppLogger.log_error("IdpException in getChallengeResponseOtp");
        } finally {
            authInput.wipe();
            if (otp != null) {
                otp.wipe();
            }
        }
        return otpString;
    }

    @Override
    public String getSignatureOtpIpqr(final Credential otpRequest, final List<String> hexRequestData, boolean wipeAuthInput) {
        loginIfNotYetLoggedIn();
        String otpString = "";
        AuthInput authInput = getAuthInput(otpRequest);
        // Each request string becomes one secure-container message, in list order; an empty list
        // gives an empty message list.
        List<SecureContainer> ocraSignatureMessages = new ArrayList<SecureContainer>(hexRequestData.size());
        for (String challenge : hexRequestData) {
            ocraSignatureMessages.add(idpCore.getSecureContainerFactory().fromString(challenge));
        }
        SecureContainer otp = null;
        try {
            // Uses separate OCRA settings that only set the 6-digit length, not the suite built by
            // getSoftOathSettings.
            OcraSettings ocraSettings = oathFactory.createOcraSettings();
            ocraSettings.setOtpLength(OTP_LENGTH);
            Token token = getToken();
            otp = oathFactory.createSignature(token, ocraSettings)
                    .getOcraTimeSignature(authInput, ocraSignatureMessages);
            if (otp != null) {
                otpString = otp.toString();
            }
        } catch (DeviceFingerprintException e) {
            AppLogger.log_error("DeviceFingerprintException in getSignatureOtpNew");
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException in getSignatureOtpNew");
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException in getSignatureOtpNew");
        } catch (IdpException e) {
            AppLogger.log_error("IdpException in getSignatureOtpNew");
        } finally {
            // Without the flag the caller owns the AuthInput and must wipe it; the OTP container
            // is wiped in both cases.
            if (wipeAuthInput) {
                authInput.wipe();
            }
            if (otp != null) {
                otp.wipe();
            }
        }
        return otpString;
    }

    @Override
    public String getSignatureOtp(final Credential otpRequest, final List<String> hexRequestData) {
        // Strips every non-digit from each entry before signing, for example "12-AB34" becomes
        // "1234"; an entry with no digits becomes the empty string.
        List<String> numbers = new ArrayList<String>(hexRequestData.size());
        for (String s : hexRequestData) {
            String intString = s.replaceAll("[^0-9]", "");
            numbers.add(intString);
        }
        return getSignatureOtpNew(otpRequest, numbers);
    }

    @Override
    public String getSignatureOtpNew(final Credential otpRequest, final List<String> hexRequestData) {
        // Delegates with wipeAuthInput true, so the AuthInput is always wiped after one signature.
        return getSignatureOtpIpqr(otpRequest, hexRequestData, true);
    }

    @Override
    public boolean changePin(final String oldPin, final String newPin) {
        loginIfNotYetLoggedIn();

        // Both PINs pass through the PIN service registered in init, so the blocked-PIN rules
        // apply when they are converted.
        PinAuthService pinService = getPinAuthService();
        PinAuth oldPinAuth = pinService.fromString(oldPin);
        PinAuth newPinAuth = pinService.fromString(newPin);
        boolean result = false;
        try {
            Token token = getToken();
            token.changePin(oldPinAuth, newPinAuth);
            // The id is persisted and the user marked registered only after the token accepted the
            // PIN change; any exception leaves both untouched and returns false.
            saveRegistrationIdToSharedPreferences();
            isUserRegistered = true;
            result = true;
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException when changing pin");
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException when changing pin");
        } catch (DeviceFingerprintException e) {
            AppLogger.log_error("DeviceFingerprintException when changing pin");
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when changing pin");
        } finally {
            // Both PIN containers are wiped whether the change succeeded or not.
            oldPinAuth.wipe();
            newPinAuth.wipe();
        }
        return result;
    }

    @Override
    public void migrateForAndroidQ() {
        log.add("Called migrateForAndroidQ");
        // Recomputed from the current id field, which may have been changed by setTokenId,
        // createToken or tokenExists since init.
        isUserRegistered = !TextUtils.isEmpty(registrationId);
        try {
            // Migration runs only when the id is non-empty, the token manager lists it and the OTP
            // module holds it; tokenExists throws UnsupportedOperationException before init, and
            // that exception is not caught here.
            if (!TextUtils.isEmpty(registrationId) && tokenExists(registrationId) && otpModule.hasToken(registrationId)) {
                // Re-binds the token to the application id bytes, the same fingerprint getToken
                // passes.
                otpModule.migrateToken(registrationId, appFingerprint.getBytes());
                log.add("Migrated for Android Q successfully");
            } else {
                log.add("Migration for Android Q not needed, userRegistered: " + isUserRegistered);
            }
        } catch (IdpException e) {
            AppLogger.log_error("Exception when migrating token for AndroidQ");
            log.add("Exception when migrating token for AndroidQ " + e);
        }
    }

    @Override
    public List<String> getLog() {
        return log;
    }

    @Override
    public String getDeviceInfo() {
        return gemaltoVersion;
    }

    public boolean isFingerprintSupported() {
        // A new configurator and authentication module are created on each call; no state is
        // cached.
        FingerprintAuthConfigurator configurator = FingerprintAuthConfigurator.create(AuthenticationModule.create());
        return configurator.isSupported();
    }

    public boolean isFingerprintConfigured() {
        FingerprintAuthConfigurator configurator = FingerprintAuthConfigurator.create(AuthenticationModule.create());
        try {
            // Any configurator error counts as not configured.
            return configurator.isConfigured();
        } catch (FingerprintAuthException e) {
            return false;
        }
    }

    public boolean isFingerprintActivated() {
        // Reports whether the fingerprint auth mode is active on the current token; any token
        // error yields false.
        FingerprintAuthModeKey key = FingerprintAuthConfigurator.create(AuthenticationModule.create()).getKey();
        try {
            MultiAuthToken token = getToken();
            return token.isAuthModeActive(key);
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when checking if fingerprint is activated");
            return false;
        }
    }

    public void activateFingerprint(final String pinCode) {
        // Does nothing when no fingerprint is configured, and activation is skipped if the mode is
        // already active on the token.
        if (!isFingerprintConfigured()) return;

        AuthenticationModule authModule = AuthenticationModule.create();
        FingerprintAuthModeKey key = FingerprintAuthConfigurator.create(authModule).getKey();
        try {
            MultiAuthToken token = getToken();
            if (!token.isAuthModeActive(key)) {
                // The PIN authorises the activation of the extra mode on the token.
                PinAuth pinAuth = PinAuthService.create(authModule).fromString(pinCode);
                token.activateAuthMode(key, pinAuth);
            }
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when activating fingerprint");
        }
    }

    public void cancelFingerprintScanner() {
        // Clears the field after cancelling, so a second call is a no-op until the next scan
        // starts.
        if (fingerprintCancellationSignal != null) {
            fingerprintCancellationSignal.cancel();
            fingerprintCancellationSignal = null;
        }
    }

    public void authenticateWithFingerprint(final Object callback, final Operation authFlow, boolean enableBiometricAuthentication) {

        try {
            // Each call replaces the stored signal, so cancelFingerprintScanner only reaches the
            // latest scan.
            fingerprintCancellationSignal = new CancellationSignal();
            MultiAuthToken token = getToken();

            // The biometric prompt path needs API level 28 or higher and the caller's flag;
            // otherwise the fingerprint path is used, and the callback must match the chosen path
            // or the cast throws ClassCastException.
            if (Build.VERSION.SDK_INT >= 28 && enableBiometricAuthentication) {
                BiometricAuthConfigurator configurator = BiometricAuthConfigurator.create(AuthenticationModule.create());

                // If the biometric mode is not active on the token, nothing is started and the
                // callback is never called.
                if (token.isAuthModeActive(configurator.getKey())) {
                    // LOGIN uses the login prompt strings; every other operation uses the
                    // authorization strings.
                    if (authFlow.equals(Operation.LOGIN)) {
                        configurator.getSession().authenticateUser(
                                token,
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_login_title),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_login_subtitle),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_login_description),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_login_negative_button_text),
                                fingerprintCancellationSignal,
                                (BiometricAuthCallback) callback
                        );
                    } else {
                        configurator.getSession().authenticateUser(
                                token,
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_authorization_title),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_authorization_subtitle),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_authorization_description),
                                applicationProperties.getLocalizedString(R.string.biometric_authentication_prompt_authorization_negative_button_text),
                                fingerprintCancellationSignal,
                                (BiometricAuthCallback) callback
                        );
                    }
                }
            } else {
                FingerprintAuthConfigurator configurator = FingerprintAuthConfigurator.create(AuthenticationModule.create());
                FingerprintAuthModeKey key = configurator.getKey();
                // Same rule on the fingerprint path: an inactive mode means no scan and no
                // callback.
                if (token.isAuthModeActive(key)) {
                    configurator.getAuthManager().authenticateUser(token, fingerprintCancellationSignal, (FingerprintAuthSessionCallback) callback);
                }
            }
        } catch (ActivationException e) {
            AppLogger.log_error("ActivationException when authenticating with fingerprint");
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when authenticating with fingerprint");
        }
    }

    public Set<String> getTokenNames() {
        if(!isInitialized) {
            throw new UnsupportedOperationException("You must call init() first!");
        }

        Set<String> tokenNames = null;
        try {
            tokenNames = tokenManager.getTokenNames();
        } catch (IdpStorageException e) {
            AppLogger.log_error("IdpStorageException when getting token names");
        }

        // Unlike tokenExists, a storage error here yields null rather than an empty set.
        return tokenNames;
    }

    public void enableMultiAuthenticationMode(final String mainAuthPin) {
        try {
            AuthenticationModule authModule = AuthenticationModule.create();
            PinAuthService pinService = PinAuthService.create(authModule);
            PinAuth mainAuth = pinService.fromString(mainAuthPin);
            Token token = getToken();

            // Upgrades the token to multi-auth mode only once; an already enabled token is left as
            // it is, using the PIN as the main authentication.
            if (token != null && !token.isMultiAuthModeEnabled()) {
                token.upgradeToMultiAuthMode(mainAuth);
            }
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when checking if multi-authentication mode is enabled");
        }
    }

    public boolean deactivateBioFingerprintMode() {
        FingerprintAuthModeKey key = FingerprintAuthConfigurator.create(AuthenticationModule.create()).getKey();
        try {
            MultiAuthToken token = getToken();
            // Returns true whenever the token is in multi-auth mode, whether or not the
            // fingerprint mode was active; otherwise, or on error, false.
            if (token != null && token.isMultiAuthModeEnabled()) {
                if (token.isAuthModeActive(key)) {
                    token.deactivateAuthMode(key);
                }
                return true;
            }
        } catch (IdpException e) {
            AppLogger.log_error("IdpException when deactivating fingerprint");
        }
        return false;
    }

    private AuthInput getAuthInput(final Credential otpRequest) {
        AuthInput authInput;
        // FINGERPRINT credentials must carry a ready AuthInput as payload; every other type is
        // treated as a PIN string.
        switch (otpRequest.type) {
            case FINGERPRINT:
                Object payload = otpRequest.getPayload();
                if (payload instanceof AuthInput) {
                    authInput = (AuthInput) payload;
                } else {
                    // A payload of another type is rejected with its simple class name in the
                    // message.
                    throw new IllegalArgumentException("Wrong fingerprint authInput type: " + otpRequest.getPayload().getClass().getSimpleName());
                }
                break;
            default:
                authInput = getPinAuthService().fromString(otpRequest.pin);
        }
        return authInput;
    }

    /**
     * Loads the token named by the current registrationId, with the application id bytes as
     * fingerprint; errors are logged and rethrown for the caller's catch blocks.
     */
    protected Token getToken() throws IdpException {
        Token token = null;
        try {
            token = tokenManager.getToken(registrationId, appFingerprint.getBytes());
        } catch (IdpException e) {
            AppLogger.log_error("Exception when getting token");
            throw e;
        }
        return token;
    }

    @NonNull
    private PinAuthService getPinAuthService() {
        // A new service is built per call; the rule types it enforces were registered once in
        // init.
        return PinAuthService.create(AuthenticationModule.create());
    }

    @NonNull
    private String getRegistrationIdFromSharedPreferences() {
        return applicationProperties.getSharedPreferences().getString(SHARED_PREF_REG_ID_KEY, "");
    }

    private void saveRegistrationIdToSharedPreferences() {
        SharedPreferences.Editor editor = applicationProperties.getSharedPreferences().edit();
        editor.putString(SHARED_PREF_REG_ID_KEY, registrationId);
        // apply writes asynchronously, so the value is in memory at once and reaches storage
        // later.
        editor.apply();
    }

    /**
     * Maps each app-level blocked-PIN rule to its SDK rule object in the same order; repeated
     * entries produce repeated rule objects.
     */
    private List<util.pinauth.PinRule> getPinRulesFromProperties(final ApplicationProperties prop) {
        List<util.pinauth.PinRule> rules = new ArrayList<util.pinauth.PinRule>();
        for (PinRule rule: prop.getBlockedPinRules()) {
            switch (rule) {
                case UNIFORM:
                    rules.add(new PinRuleUniform());
                    break;
                case IDENTICAL:
                    rules.add(new PinRuleIdentical());
                    break;
                case SERIES:
                    rules.add(new PinRuleSeries());
                    break;
                case PALINDROME:
                    rules.add(new PinRulePalindrome());
                    break;
                case LENGTH:
                    rules.add(new PinRuleLength(PIN_LENGTH_MIN, PIN_LENGTH_MAX));
            }
        }
        return rules;
    }

    /**
     * With OTP_LENGTH 6 and the default interval 30 the suite becomes
     * "OCRA-1:HOTP-SHA1-6:QN08-T30S": HMAC-SHA1 based 6-digit responses, a numeric challenge and a
     * 30 second time step, matching the TOTP step set above.
     */
    private SoftOathSettings getSoftOathSettings() {
        SoftOathSettings softOathSettings = oathFactory.createSettings();
        softOathSettings.setTotpLength(OTP_LENGTH);
        softOathSettings.setOcraOtpLength(OTP_LENGTH);
        softOathSettings.setOcraMaximumChallengeQuestionLength(OTP_LENGTH);
        softOathSettings.setTotpTimestepSize(timeInterval);
        softOathSettings.setOcraSuite(idpCore.getSecureContainerFactory().fromString("OCRA-1:HOTP-SHA1-" + OTP_LENGTH + ":QN08-T" + timeInterval + "S"));
        return softOathSettings;
    }

    private SoftOathSettings getSoftOathSettingsForSignature() {
        SoftOathSettings softOathSettings = getSoftOathSettings();
        softOathSettings.setOcraSuite(idpCore.getSecureContainerFactory().fromString("OCRA-1:HOTP-SHA1-" + OTP_LENGTH + ":QH40-T" + timeInterval + "S"));
        return softOathSettings;
    }

    /**
     * Gathers the provisioning server URL, key id and two hex values from the properties; an empty
     * value stops provisioning with an exception.
     */
    private ProvisioningConfiguration getProvisioningConfiguration() throws MalformedURLException {
        String tokenUrl = applicationProperties.getProvisionServerUrl();
        String customerId = applicationProperties.getProvisionServerKeyId();
        String password = applicationProperties.getProvisionServerExpHexData();
        String deviceKey = applicationProperties.getProvisionServerKeyHexData();
        boolean httpsEnabled = tokenUrl.startsWith("https");

        if (
                TextUtils.isEmpty(tokenUrl) ||
                        TextUtils.isEmpty(customerId) ||
                        TextUtils.isEmpty(deviceKey) ||
                        TextUtils.isEmpty(password)) {

            throw new NotImplementedException("Missing configuration!");
        }

        // Both hex strings are turned into raw bytes for the provisioning builder.
        byte [] deviceKeyByte = getByteArray(deviceKey);
        byte [] passwordByte = getByteArray(password);
        // Throws MalformedURLException for an unparsable URL, which createToken catches and logs.
        URL provisioningEndpoint = new URL(tokenUrl);
        TlsConfiguration tlsConfiguration = null;

        if (!httpsEnabled) {
            tlsConfiguration = new TlsConfiguration(new TlsConfiguration.Permit[]{
                    TlsConfiguration.Permit.INSECURE_CONNECTIONS,
                    TlsConfiguration.Permit.HOSTNAME_MISMATCH,
                    TlsConfiguration.Permit.SELF_SIGNED_CERTIFICATES});
        } else {
            tlsConfiguration = new TlsConfiguration();
        }

        // provisioning configuration
        return new ProvisioningConfigurationBuilder(idpCore.getSecureContainerFactory().fromString(registrationId), provisioningEndpoint, ProvisioningProtocol.PROVISIONING_PROTOCOL_V3, customerId, deviceKeyByte, passwordByte)
                .setTlsConfiguration(tlsConfiguration).build();
    }

    /**
     * Converts a hex string two characters per byte, high nibble first, for example "0aFF" becomes
     * {0x0A, (byte) 0xFF}; the length must be even, since an odd length reads past the end.
     */
    private static byte[] getByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * NONE and WARN both let tokens work on rooted devices; any other severity makes the SDK fail
     * them, while init still records the root status for WARN.
     */
    private OtpConfiguration.TokenRootPolicy getTokenRootPolicy(final Severity rootPolicy) {
        switch (rootPolicy) {
            case NONE:
                return OtpConfiguration.TokenRootPolicy.IGNORE;
            case WARN:
                return OtpConfiguration.TokenRootPolicy.IGNORE;
            default:
                return OtpConfiguration.TokenRootPolicy.FAIL;
        }
    }

    private void initIdpCoreInstance(final Severity rootPolicy) {
        OtpConfiguration.TokenRootPolicy tokenRootPolicy = getTokenRootPolicy(rootPolicy);

        OtpConfiguration config = new OtpConfiguration.Builder()
                .setRootPolicy(tokenRootPolicy).build();

        // The secure log is configured before the core, then the core is configured with the
        // root-policy OTP configuration.
        IdpCore.configureSecureLog(null);
        idpCore = IdpCore.configure(
                false,
                new IdpConfiguration[]{config});
    }

    /**
     * Logs in only when needed; a login failure is logged and the calling operation continues.
     */
    private void loginIfNotYetLoggedIn() {
        try {
            if (!passwordManager.isLoggedIn()) {
                passwordManager.login();
            }
        } catch (PasswordManagerException e) {
            AppLogger.log_error("PasswordManagerException while trying to login");
        }
    }

    /**
     * A software fingerprint source derived from the application id bytes, the same bytes getToken
     * and migrateForAndroidQ pass.
     */
    private DeviceFingerprint getFingerprintSource()  {
        return new DeviceFingerprint(appFingerprint.getBytes(), DeviceFingerprint.Source.SOFT);
    }
}
