/*
 * Implements AuthToken by delegating token storage, PIN checks, fingerprint handling and OTP or
 * signature generation to one static verifier shared across instances. Per-token provisioning
 * state, owner username and runtime environment are kept through an AuthProvisionManager. init
 * must run before any other call: it redirects the temp directory, builds the provision manager,
 * records the active runtime environment, creates the verifier only when none is initialized yet,
 * and selects the current token. Provisioning runs through initProvisioningData, createToken, then
 * activateToken or changePin, moving the state from TOKEN_CREATED to TOKEN_SET. Most operations
 * find their token through getTokenId, which matches tokens to the active environment.
 */
package com.dratarel.mobile.hybrid.otp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;
import com.dratarel.mobile.hybrid.fragment.otp.BioAuthenticationGemaltoCallbackCreator;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.model.OathActivateTokenData;
import com.dratarel.mobile.security.otp.GemaltoPinVerifier;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import util.token.Credential;
import util.token.Operation;

public class GemaltoOtpToken implements AuthToken {
	/**
	 * Static, so a verifier initialized by an earlier instance is reused by init. Every method
	 * here dereferences it, so calls made before any init throw NullPointerException.
	 */
	private static GemaltoPinVerifier gemaltoManager = null;
	private AuthProvisionManager authProvisionManager;
	private HalApplication halApplication;
    private String registrationId;
    private String activationCode;
    private MainActivity activity;
    private String newPin;
    private String activeRunTimeEnvironment;

    
	@Override
	public void init(HalApplication mApp) {

		halApplication = mApp;
		
		// Set temporary folder.
		System.setProperty("java.io.tmpdir", halApplication.getApplicationContext().getDir("files", Context.MODE_PRIVATE).getPath());

		authProvisionManager = new AuthProvisionManager(halApplication);
		// Must be assigned before setActiveToken, because getTokenId compares each token's stored
		// environment against this value; delete() also uses it.
		activeRunTimeEnvironment = halApplication.getRunTime().getSavedPropertyFile();

		// Setup properties.
        GemaltoApplicationProperties properties = new GemaltoApplicationProperties(halApplication, authProvisionManager, halApplication.getApplicationContext());

		// Initialize secure client.
		boolean isInitialized = gemaltoManager != null && gemaltoManager.isInitialized();
		// Skips re-creation when the shared verifier already reports itself initialized, so the
		// properties built above are then not applied.
		if (!isInitialized) {
			gemaltoManager = new GemaltoPinVerifier();
			gemaltoManager.init(properties);
		}

		// Initialize token selection.
		setActiveToken();

	}

	@Override
	public Boolean isPinSame(String pin, String confirmPin)	{
		// Null-safe and case-sensitive: ("1234", null) and ("1234", "1243") both give FALSE.
		if (pin == null || confirmPin == null || !pin.equals(confirmPin)){
			return Boolean.FALSE;
		} else
			return Boolean.TRUE;
	}

	@Override
    public void onLoginCompleted(String username) {

		// Stored as a string with default "false"; Boolean.parseBoolean gives true only for
		// "true", ignoring case, so any other value leaves fingerprint off.
		String fingerPrintActive = halApplication.getPreferences().getString(AppSettings.PreferencesKeys.FINGERPRINT, "false");
		boolean fingerPrintEnabled = Boolean.parseBoolean(fingerPrintActive);

        // Only acts when the preference is on and fingerprint is not yet activated.
        // Multi-authentication mode is enabled before activation, and an activation failure is
        // only logged, leaving multi-auth mode enabled.
        if (fingerPrintEnabled && !isFingerprintActivated()) {
            gemaltoManager.enableMultiAuthenticationMode(username);
            try {
                gemaltoManager.activateFingerprint(username);
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    @Override
    public String getIdentificationItem() {
        return registrationId;
    }
    
    @Override
    public Boolean isRooted(MainActivity mainActivity) {
		return gemaltoManager.isDeviceRooted();
	}

    @Override
    public void authenticateWithFingerprint(Object callback, Operation operation, boolean biometricPromptEnabled) {
        gemaltoManager.authenticateWithFingerprint(callback, operation, biometricPromptEnabled);
    }

    @Override
    public Object getFingerPrintCallback(AbstractOathOtpCalculator currentFragment) {
        return new BioAuthenticationGemaltoCallbackCreator().createCallback(currentFragment, halApplication.isBiometricPromptEnabled());
    }

    @Override
    public void cancelFingerprintScanner() {
        gemaltoManager.cancelFingerprintScanner();
    }

    @Override
    public boolean isFingerprintActivated() {
        return gemaltoManager.isFingerprintActivated();
    }

    @Override
    public boolean deactivateBioFingerprintMode() {
		return gemaltoManager.deactivateBioFingerprintMode();
	}

    @Override
    public boolean isDratarelOneInstalledOnDevice() {
        // The fixed false and null results and the empty bodies below give callers no
        // communicator, no status handler and no signing in another app from this implementation.
        return false;
    }

    @Override
    public Object getDratarelOneCommunicator() {
        return null;
    }

    @Override
    public Object getSignRequestStatusHandler() {
        return null;
    }

    @Override
    public void initSignRequestStatusHandler(MainActivity context) {

    }

    @Override
    public void signRequestInDratarelOne(String transactionId, String messageToDisplay) {

    }

    @Override
    public void onProvisionException() {

    }

    @Override
    public boolean isProvisioningCompleted() {
        // Same rule as isValid(), so provisioning also counts as complete whenever
        // getStoredSetting is non-null.
        return isValid();
    }

	@Override
	public void initProvisioningData(JsonData jsonData, MainActivity mainActivity) {
        // Values are only stored here. registrationId names the token in create and goes into the
        // activation request, activationCode is the credential for the activation OTP and the old
        // PIN, newPin is the PIN set by changePin, and activity backs the HTTP connection.
        this.registrationId = jsonData.getString("registrationId");
        this.activationCode = jsonData.getString("activactionCode");
        this.newPin = jsonData.getString("newPin");
        this.activity = mainActivity;
    }

    @Override
    public void createToken(String tokenId) {
        try {
            // Every failure is logged and swallowed, so callers learn the outcome only through the
            // provision state that create records. An AuthTokenException whose message contains
            // "CONNECT" in any case also logs a localized communication-error line.
            this.create();
        } catch (AuthTokenException ate) {
            String msg = ate.getMessage();
            if (!TextUtils.isEmpty(msg) && msg.toUpperCase().contains("CONNECT")) {
                String infoMsg = halApplication.getString(R.string.oath_provision_label_create_communication_error);
                AppLogger.logInfo(infoMsg);
            }

            AppLogger.logException(ate);
        } catch(javax.net.ssl.SSLHandshakeException sslEx) {
            // The first stack frame of the cause is logged when the handshake exception has a cause.
            Throwable cause = sslEx.getCause();
            AppLogger.logInfo("SSL Exception: " + sslEx.getMessage() + ", " + (cause != null ? cause.getStackTrace()[0] : ""));
        } catch (Exception e) {
            Throwable t = e.getCause();
            AppLogger.logInfo("Exception: " + e.getMessage() + ", Cause: " + (t != null ? t.getMessage() : ""));
        }
    }

    @Override
    public Boolean activateToken(String otp) {
        // Returns true only when the service answers with a non-empty username, which is then
        // bound to the current token. Any failure, including a null response, an empty username or
        // no token for the environment, yields false.
        Boolean result = false;

        try {
            String username = null;
            // The value sent to the service as the OTP is computed by the verifier with the
            // activation code as the credential.
            String tokenId = gemaltoManager.getPinOtp(new Credential(activationCode));
            OathActivateTokenData responseData = activateToken(tokenId, otp);

            if (responseData != null) {
                username = responseData.getUsername();
                // Thrown here so the catch below logs it and result stays false.
                if (TextUtils.isEmpty(username))
                    throw new IllegalArgumentException("Activate token failed and no username provided.");

                setAuthId(username);
                result = true;
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return result;
    }

    @Override
    public void changePin(Boolean isTokenRegistered) {
        try {
            if (!isTokenRegistered) {
                String tokenId = otp(new Credential(activationCode));
                JsonData tokenData = activateToken(tokenId, registrationId);

                isTokenRegistered = tokenData != null && tokenData.getErrorCode() == null;
            }

            if (isTokenRegistered) {
                changePin(activationCode, newPin);
            }
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void changePin(String oldPin, String newPin) throws Exception {

        // Changes the PIN code to secure the token.
        boolean ret = gemaltoManager.changePin(oldPin, newPin);
        // A false result from the verifier is reported as a reused PIN. The state moves to
        // TOKEN_SET only after a successful change, and getTokenIdOrThrow can still throw after
        // the PIN has already changed.
        if (!ret) {
            throw new AuthTokenException("New pin must not be same as previous pin!");
        }

        String tokenId = getTokenIdOrThrow();
        authProvisionManager.setProvisionState(tokenId, OathProvisionState.TOKEN_SET);
    }
	
	// Remove token information based on runtime env.
    @Override
	public void delete() {
		// Uses the environment captured in init.
		delete(activeRunTimeEnvironment);
	}

    @Override
    public void delete(String runtimeEnvironment) {
        // Clears only the first token, in set iteration order, whose stored environment equals
        // runtimeEnvironment, then marks it TOKEN_MISSING. Tokens without a stored environment are
        // skipped, and errors, including a null runtimeEnvironment, are logged.
        try {
            Set<String> tokenIds = gemaltoManager.getTokenNames();
            for (String tokenId : tokenIds) {
                String env = authProvisionManager.getPropertiesFileName(tokenId);
                if (env != null && runtimeEnvironment.equals(env)) {
                    gemaltoManager.clearData(tokenId);
                    authProvisionManager.setProvisionState(tokenId, OathProvisionState.TOKEN_MISSING);
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setAuthId(String username) throws Exception {
        // Binds the username to the token resolved for the active environment; throws
        // AuthTokenException when there is none.
        String tokenId = getTokenIdOrThrow();
        authProvisionManager.saveToken(tokenId, username);
    }

	@Override
    public String getAuthId() {
        String username = null;

        // A non-null stored setting takes precedence and is returned as the username without
        // consulting any token.
        if (halApplication.getStoredSetting() != null) {
            username = halApplication.getStoredSetting();
        } else {
            String tokenId = getTokenId();
            username = authProvisionManager.getUsername(tokenId);
        }

        return username;
    }
	
	@Override
	public void create() throws Exception {
		// The token is named with registrationId, so getTokenId later prefers it. Any result other
		// than OK throws with the result's name as message; createToken inspects that text for
		// "CONNECT".
		util.token.TokenManager.Result created = gemaltoManager.createToken(registrationId);
		if (created != util.token.TokenManager.Result.OK) throw new AuthTokenException(created.name());
        authProvisionManager.setProvisionState(registrationId, OathProvisionState.TOKEN_CREATED);
	}

    @Override
    public String signature(Credential credential, String challenge) throws Exception {
        // getTokenIdOrThrow never returns null, so this falls through to null only for an empty
        // id. The id gates the call, and the verifier receives the credential and challenge.
        String tokenId = getTokenIdOrThrow();
        if (!TextUtils.isEmpty(tokenId)) {

            return ocraOtp(tokenId, credential, challenge);
        }

        return null;
    }

    @Override
    public String signaturePlusIPQR(Credential credential, List<String> transactionData, boolean forceSingleCodeDisplay) throws Exception {
        // Same gate as signature; the verifier receives the credential, transaction lines and
        // display flag.
        String tokenId = getTokenIdOrThrow();
        if (!TextUtils.isEmpty(tokenId)) {

            return gemaltoManager.getSignatureOtpIpqr(credential, transactionData, forceSingleCodeDisplay);
        }

        return null;
    }

    @Override
    public String signaturePlus(Credential credential, List<String> transactionData) throws Exception {
        String tokenId = getTokenIdOrThrow();
        if (!TextUtils.isEmpty(tokenId)) {

            return ocraSign(tokenId, credential, transactionData);
        }

        return null;
    }

    @Override
    public String otp(Credential credential) throws Exception {
        // Throws when no token exists for the environment, and throws through totp when the
        // verifier returns an empty code.
        String tokenId = getTokenIdOrThrow();
        return totp(tokenId, credential);
    }
	
	@Override
    public Boolean isValid(String tokenId, OathProvisionState requiredState) {
        Boolean isRequiredState = authProvisionManager.isInState(tokenId, requiredState);
        return isRequiredState;
    }

    @Override
    public Boolean isValid() {
        Boolean ret = false;

        // True whenever getStoredSetting is non-null, regardless of tokens; otherwise it asks
        // whether the current token (possibly a null id) is in the set state.
        if (halApplication.getStoredSetting() != null) {
            ret = true;
        }
        else {
            String tokenId = getTokenId();
            ret = authProvisionManager.isTokenSet(tokenId);
        }

        return ret;
    }

	@Override
	public OathProvisionState getProvisionState(String tokenId) {
		return authProvisionManager.getProvisionState(tokenId);
	}

    @Override
    public List<TokenInfo> getTokenMap() {
        // Yields an empty list when the verifier is not initialized. An exception mid-loop keeps
        // the entries added so far. Usernames default to "", and the environment may be null.
        List<TokenInfo> tokens = new LinkedList<TokenInfo>();
        try {

        	// Check initialize status.
            boolean isInitialized = gemaltoManager.isInitialized();
            if (isInitialized) {
	            // Get available tokens
	            Set<String> tokenIds = gemaltoManager.getTokenNames();
	            Iterator<String> it = tokenIds.iterator();
	            while(it.hasNext()) {

	                String tokenId = it.next();
	                String username  = authProvisionManager.getUsername(tokenId);
	                if(username == null) username = "";

	                String runTimeEnvironment = authProvisionManager.getPropertiesFileName(tokenId);
	                TokenInfo tokenInfo = new TokenInfo(tokenId, username, runTimeEnvironment);
	                tokens.add(tokenInfo);
	            }
            }
        } catch (Exception e) {
        	AppLogger.logException(e);
        }

        return tokens;
    }
	
	@Override
    public List<String> getLog() {
        List<String> result = gemaltoManager.getLog();
        return result;
    }

	@Override
	public String getTokenSerialNumber() {
		return getTokenId();
	}
	
	// Swith active token.
    private void setActiveToken() {

    	// When no token matches, the verifier's existing selection is left unchanged.
    	String tokenId = getTokenId();
		if (tokenId != null) {
			gemaltoManager.setTokenId(tokenId);
		}
	}

    /**
     * Example: tokens A and B stored for environment "prod", R for "test", with "prod" active. If
     * registrationId is "b", B is returned at once through the case-insensitive match. If
     * registrationId is null, equalsIgnoreCase is false and the last "prod" token in set order is
     * returned. If no token is stored for "prod", the result is null.
     */
    private String getTokenId() {

        String ret = null;

        Set<String> tokenIds = gemaltoManager.getTokenNames();
        if(tokenIds != null) {
            for(String tokenId : tokenIds) {
                String env = authProvisionManager.getPropertiesFileName(tokenId);
                if (activeRunTimeEnvironment.equals(env)) {
                    ret = tokenId;

                    // First choise: Try located the token with registration id.
                    if (tokenId.equalsIgnoreCase(registrationId)) {
                        return tokenId;
                    }

                    // Second choise: Keep the last located token in the current environment.
                }
            }
        }

        return ret;
    }
    
    private String getTokenIdOrThrow() throws AuthTokenException {
        String tokenId = getTokenId();
        if (tokenId == null) {
            throw new AuthTokenException("Missing token!");
        }

        return tokenId;
    }

    private String totp(String tokenId, Credential credential) throws AuthTokenException {
        // A null or empty code from the verifier becomes an AuthTokenException.
        String gemaltoGeneratedCode = gemaltoManager.getPinOtp(credential);
        if (!TextUtils.isEmpty(gemaltoGeneratedCode)) {

            return gemaltoGeneratedCode;
        }

        throw new AuthTokenException("Error generating otp.");
    }
    
    private String ocraSign(String tokenId, Credential credential, List<String> challenges) throws Exception {
        String gemaltoGeneratedCode = gemaltoManager.getSignatureOtp(credential, challenges);
        // Empty or null signature output is turned into an exception, not returned.
        if (TextUtils.isEmpty(gemaltoGeneratedCode)) throw new AuthTokenException("Error generating otp.");

        return gemaltoGeneratedCode;
    }
    
    private String ocraOtp(String tokenId, Credential credential, String challenge) throws AuthTokenException {

        // The verifier computes the response from the credential and challenge; empty output
        // throws.
        String gemaltoGeneratedCode = gemaltoManager.getChallengeResponseOtp(credential, challenge);
        if (TextUtils.isEmpty(gemaltoGeneratedCode)) throw new AuthTokenException("Error generating otp.");

        return gemaltoGeneratedCode;
    }
	
	/**
	 * Posts a JSON body with registrationId, OTP and device description to the activation service
	 * path, using the activity saved by initProvisioningData. It returns the parsed response, or
	 * null after logging any failure, including TLS handshake errors.
	 */
	private OathActivateTokenData activateToken(String gemaltoGeneratedCode, String pin) {

        try {
        	
        	String tokenName = "mobile/oath/provision/activate";
            Uri.Builder uriBuilder = halApplication.buildServiceUri(tokenName);

            OathActivateTokenData requestData = new OathActivateTokenData();
            requestData.setRegistrationId(registrationId);
            requestData.setOtp(gemaltoGeneratedCode);
            requestData.setDeviceInfo(halApplication.getDeviceDescription());

            String url = uriBuilder.build().toString();

            AppHttpConnection con = new AppHttpConnection(activity);
            String json = con.fetchPost(new URL(url), new Gson().toJson(requestData));

            // Gson returns null for a null or empty body, which callers treat as failed
            // activation.
            OathActivateTokenData dataSource = new Gson().fromJson(json, OathActivateTokenData.class);
            return dataSource;
            
        } catch (javax.net.ssl.SSLHandshakeException sslEx) {
        	 Throwable cause = sslEx.getCause();
        	 AppLogger.logInfo("SSL Exception: " + sslEx.getMessage() + ", " + (cause != null ? cause.getStackTrace()[0] : ""));
        } catch (Exception e) {
        	AppLogger.logException(e);
        }
        
        return null;
    }
	
	@Override
	public String getDeviceInfo() {
		return gemaltoManager.getDeviceInfo();
	}

	@Override
	public void doMigrationFromSDK2x() {
		gemaltoManager.doMigrationFromSDK2x();
	}

	@Override
	public void migrateForAndroidQ() {
		gemaltoManager.migrateForAndroidQ();
	}

    @Override
    public Pair<Integer, Object[]> convertExceptionToMessage(Exception e) {
        // Returns null, so OtpGenerateTaskGIBARS22 finds no error message and opens the result
        // screen even after an AuthTokenException.
        return null;
    }
}
