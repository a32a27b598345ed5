package util.auth11;

import java.util.Set;

import util.error3.AuthFailure;

/**
 * Manages the activation of authentication modes. In multi auth mode several auth modes can be active at the same
 * time; in single auth mode only one auth mode is active at a time.
 *
 */
public interface AuthCallbackWrapper {

	/**
	 * Gets the unique device ID.
	 * 
	 * @return the UUID needed for IPQR.
	 * 
	 * @throws AuthFailure
	 *             in case of errors
	 */
	String getUUID() throws AuthFailure;

	/**
	 * Returns true if and only if multiple auth modes can be activated at the same time.
	 * 
	 * @return true in multiple auth mode otherwise false;
	 */
	boolean isMultiAuthModeEnabled() throws AuthFailure;

	/**
	 * Activates the given Authentication mode.
	 * 
	 * 
	 * @param am
	 *            activated auth mode
	 * @param session
	 *            managed memory
	 * 
	 * @throws AuthFailure
	 *             passed from the authentication plugin
	 * 
	 */
	void activateAuthMode(AuthMode am, AuthSession session) throws AuthFailure;

	/**
	 * Deactivates the authentication mode.
	 * 
	 * 
	 * @param am
	 *            active auth mode
	 * 
	 * @throws AuthFailure
	 *             passed from the authentication plugin
	 * 
	 */
	void deactivateAuthMode(AuthMode am) throws AuthFailure;

	/**
	 * @return a set of the activated auth modes.
	 * 
	 * @throws AuthFailure
	 *             passed from the authentication plugin
	 * 
	 */
	Set<AuthMode> getActivatedModes() throws AuthFailure;

	/**
	 * Determines whether the given authentication mode is active.
	 * 
	 * @param am
	 * @return true if am is active
	 * @throws AuthFailure
	 *             passed from the authentication plugin
	 */
	boolean isAuthModeActive(AuthMode am) throws AuthFailure;

}
