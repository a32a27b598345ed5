package util.auth11;

/**
 * Describes the current status of the authentication framework. Provides information about
 * the activated authorization mode.
 *
 */
public interface AuthStatus {

	/**
	 * @return the activated authorization mode
	 */
	AuthMode getAuthMode();

	/**
	 * Check whether this phone supports the authentication framework.
	 * 
	 * @return true if this phone is supported
	 */
	boolean isSupported();

	/**
	 * Check whether the authentication framework is configured on the phone.
	 * 
	 * @return true if it is configured on the phone
	 */
	boolean isConfigured();
}
