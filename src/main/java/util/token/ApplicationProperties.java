package util.token;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * The app's token settings that the token manager is initialized with.
 */
public interface ApplicationProperties {

	/** @return OTP time step in seconds, null for the default */
	Integer getOtpTimeInterval();

	@NonNull
	TokenManager.Severity getRootedPolicy();

	@NonNull
	String getProvisionServerKeyId();

	/** @return the rules a new PIN is checked against */
	@NonNull
	EnumSet<TokenManager.PinRule> getBlockedPinRules();

	@NonNull
	String getProvisionServerExpHexData();

	@NonNull
	SharedPreferences getSharedPreferences();

	@NonNull
	String getProvisionServerUrl();

	@NonNull
	Context getContext();

	@NonNull
	String getProvisionServerKeyHexData();

	@NonNull
	String getApplicationId();

	String getLocalizedString(int resourceId);
}
