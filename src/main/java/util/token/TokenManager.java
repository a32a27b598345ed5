package util.token;

import java.util.List;

/**
 * Platform independent token manager interface which is used from several contexts
 * */

public interface TokenManager {
	
	/** Define severity for detection of rooted device */
	public enum Severity {
		/**
		 * Chosen through TokenContext.getSeverity for the rooted-device check.
		 */
		EXIT, WARN, NONE,
	}
	
	/** Define possible pin rules */
	public enum PinRule {
		IDENTICAL, LENGTH, UNIFORM, PALINDROME, SERIES,
	}
	
	/** Define possible Otp algorithms */
	public enum OtpAlgorithm {
		/**
		 * Constants use mixed case, unlike the other enums here; renaming one changes its name()
		 * string.
		 */
		Totp,
		OcraTimeSignature,
		OcraTimeChallengeResponse
	}
	
	/** Result of creating a token */
	public enum Result {
		/**
		 * Return type of createToken.
		 */
		OK, NO_CONNECTION, WRONG_OR_USED_DATA
	}

	/** Initialize token manager with context */
	void init(ApplicationProperties ctx);
	
	/** Creates a new token. */
	Result createToken(String tokenId);
	
	/** Migrate old (SDK 2.x) tokens. */
	void doMigrationFromSDK2x();
	
	void migrateForAndroidQ();
	
	/** Sets an alternative tokenId which may differ from the user (or device) id generated internally.
	 * @param tokenId The new user-defined tokenId.
	 * */
	void setTokenId(String tokenId);
	
	String getDeviceInfo();
	
	public boolean changePin(String oldPin, String newPin);
	
	/**
	 * The Credential may carry a PIN, a non-String payload or nothing (DRATAREL_ONE), depending on
	 * its type.
	 */
	String getPinOtp(Credential cred);
	
	/** Replacement for getSignatureOtp. */
	String getSignatureOtpNew(Credential cred, List<String> signatureData);
	
	/** Use the new implementation instead (see @link #getSignatureOtpNew). */
	@Deprecated
	String getSignatureOtp(Credential cred, List<String> signatureData);
	
	/** Signature OTP with additional parameter useIpqr. */
	String getSignatureOtpIpqr(Credential cred, List<String> signatureData, boolean useIpqr);

	String getChallengeResponseOtp(Credential cred, String challengeResponse);
	
	boolean isDeviceRooted();
	
	void clearData(String tokenId);
	
	/** Returns true if a token exists for the given tokenId. */
	boolean tokenExists(String tokenId);

	boolean isInitialized();
	
	boolean isUserRegistered();


	List<String> getLog();
}
