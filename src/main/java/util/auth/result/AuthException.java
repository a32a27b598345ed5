/*
 * Auth failure that fixes the first superclass argument to 1010 for every code.
 */
package util.auth.result;

import util.error3.AuthFailure;

public class AuthException extends AuthFailure {

	public AuthException(final int code, final String msg) {
		super(1010, code, msg);
	}
}
