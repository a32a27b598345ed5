/*
 * Authentication error exception that passes only its message up to AuthWrapperException.
 */
package util.auth8;

import util.errors.AuthWrapperException;

public class AuthErrorException extends AuthWrapperException {

	public AuthErrorException(int arg_, String message_) {
		super(message_);
	}
}
