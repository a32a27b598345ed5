/*
 * Authentication failure tagged with ClientErrorCodes.CLIENT_ERROR as the first AuthFailure
 * argument; callers give an error code and message arguments, or a cause too.
 */
package util.auth11;

import util.error3.AuthFailure;

public class AuthProtocolException extends AuthFailure {

	/**
	 * Without an explicit code, the error code is also CLIENT_ERROR, 4000.
	 */
	public AuthProtocolException(String message, Object... messageArgs) {
		this(ClientErrorCodes.CLIENT_ERROR, message, messageArgs);
	}

	public AuthProtocolException(int errorCode, String message, Object... messageArgs) {
		super(ClientErrorCodes.CLIENT_ERROR, errorCode, message, messageArgs);
	}

	public AuthProtocolException(int errorCode, Throwable cause, String message, Object... messageArgs) {
		super(ClientErrorCodes.CLIENT_ERROR, errorCode, cause, message, messageArgs);
	}
}
