/*
 * Instances come only from create(), which returns a new one per call.
 */
package util.auth11;

public class AuthFactory extends util.api.AuthConfig {

	private AuthFactory() {
	}

	public static AuthFactory create() {
		AuthFactory f = new AuthFactory();
		return f;
	}
}
