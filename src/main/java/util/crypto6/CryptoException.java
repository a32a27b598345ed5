/*
 * Error type for this package; both constructors forward a message, with or without a cause, to
 * AuthWrapperException.
 */
package util.crypto6;

import util.errors.AuthWrapperException;

public class CryptoException extends AuthWrapperException
{
	public CryptoException(Throwable cause, String message)
	{
		super(cause, message);
	}
	public CryptoException(String message)
	{
		super(message);
	}
}
