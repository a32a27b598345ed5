/*
 * Error codes numbered 6000 to 6005, apart from CLIENT_ERROR, 4000; the private constructor blocks
 * instantiation.
 */
package util.auth11;

public class ErrorCodes {

	public static final int ERROR_NO_NETWORK = 6000;
	public static final int ERROR_TIMEOUT = 6001;
	public static final int ERROR_INVALID_KEY = 6002;
	public static final int ERROR_SERVER = 6003;
	public static final int ERROR_CLOCK = 6004;

	public static final int ERROR_UNKNOWN = 6005;

	private ErrorCodes() {
	}
}
