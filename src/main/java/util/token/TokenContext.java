package util.token;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Holds the context which is needed to perform the various token manager actions.
 */
public interface TokenContext {

	/** @return application id */
	@NonNull
	String getAppId();

	/** @return device id */
	@NonNull
	String getDeviceId();

	/** @return the user id of the token */
	@NonNull
	String getUserId();

	/**
	 * @return the set of pin rules
	 */
	@NonNull
	EnumSet<TokenManager.PinRule> getPinRules();

	/**
	 * @return the maximum number of pin tries
	 */
	Integer getMaxRetries();

	/**
	 * @return the severity on rooted device
	 */
	@NonNull
	TokenManager.Severity getSeverity();

	/**
	 * @return the server url
	 */
	@NonNull
	String getServerUrl();

	/**
	 * Looks up a string by resource identifier; unlike most getters here it carries no NonNull.
	 */
	String getStringResource(int identifier);

	@NonNull
	SharedPreferences getPreferences();

	@NonNull
	Context getContext();

	@NonNull
	String getPackageName();

}
