/*
 * Declares the operations an authorization token implementation provides, named for provisioning,
 * activation, PIN handling, fingerprint use, OTP and signature creation, migration and deletion.
 * PREFERENCES_NAME names the shared preferences file that AuthProvisionManager reads and writes.
 * AuthTokenFactory loads the implementing class by name and calls init with the application right
 * after constructing it. Provisioning progress is expressed with OathProvisionState, and
 * getTokenMap reports tokens as TokenInfo entries.
 */
package com.dratarel.mobile.hybrid.otp;

import android.util.Pair;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;
import com.dratarel.mobile.model.JsonData;

import java.util.List;

import util.token.Credential;
import util.token.Operation;

public interface AuthToken {
    String PREFERENCES_NAME = "AuthTokenPreferences";

    /**
     * Codes run 1 to 4 in the order missing, created, activated, set; AuthProvisionManager stores
     * the constant name and compares states by code in isInState.
     */
    enum OathProvisionState {
        TOKEN_MISSING(1),
        TOKEN_CREATED(2),
        TOKEN_ACTIVATED(3),
        TOKEN_SET(4);


        private final Integer code;

        OathProvisionState(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Read-only holder of a token's serial number, label and alias; the element type returned by
     * getTokenMap.
     */
    class TokenInfo {


        String serialNumber;
        String label;
        String alias;

        public TokenInfo(String serialNumber, String label,String alias) {
            this.serialNumber = serialNumber;
            this.label = label;
            this.alias = alias;
        }

        public String getLabel(){ return label; }
        public String getAlias(){return alias;}
        public String getSerialNumber(){ return  serialNumber; }
    }

    Object getDratarelOneCommunicator();
    boolean isDratarelOneInstalledOnDevice();

    void initSignRequestStatusHandler(MainActivity activity);
    Object getSignRequestStatusHandler();

    void onProvisionException();
    Boolean isRooted(MainActivity activity);

    boolean isFingerprintActivated();
    Pair<Integer, Object[]> convertExceptionToMessage(Exception e);
    Boolean isPinSame(String newPin, String confirmPin);
    Boolean isValid();
    Boolean isValid(String tokenId, OathProvisionState requiredState);
    void delete(String runtimeEnvironment);

    void onLoginCompleted(String user);
    /**
     * AuthTokenFactory calls this immediately after creating the instance reflectively, before
     * handing it out.
     */
    void init(HalApplication halApplication);

    void changePin(Boolean isTokenRegistered);

    OathProvisionState getProvisionState(String tokenId);
    void migrateForAndroidQ();
    void initProvisioningData(JsonData jsonData, MainActivity mainActivity);
    Boolean activateToken(String username) throws Exception;

    void create() throws Exception;
    Object getFingerPrintCallback(AbstractOathOtpCalculator calculator);
    void changePin(String oldPin, String newPin) throws Exception;
    void cancelFingerprintScanner();

    void authenticateWithFingerprint(Object callback, Operation operation, boolean biometricPromptEnabled);
    boolean deactivateBioFingerprintMode();
    boolean isProvisioningCompleted();
    List<TokenInfo> getTokenMap();
    void signRequestInDratarelOne(String signRequest,String requestSource);
    String otp(Credential signingInput) throws Exception;
    String signature(Credential signingInput, String key) throws Exception;
    String signaturePlus(Credential signingInput, List<String> options) throws Exception;
    String signaturePlusIPQR(Credential signingInput, List<String> options, boolean isIPQR) throws Exception;

    void createToken(String username) throws Exception;
    void setAuthId(String authId) throws Exception;
    String getAuthId();
    String getIdentificationItem();
    void doMigrationFromSDK2x();
    void delete();

    String getTokenSerialNumber();
    String getDeviceInfo();
    List<String> getLog();
}
