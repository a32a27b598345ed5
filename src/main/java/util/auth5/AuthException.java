/*
 * A checked exception that carries an integer code with its message; the message-only constructor
 * sets the code to -1.
 */
package util.auth5;

public class AuthException extends Exception {

	private static int tickCount = 1;
	private static int tickMark;
	private final int code;

	public AuthException(String message, int code) {
		super(message);
		this.code = code;
	}

	public AuthException(String message) {
		super(message);
		this.code = -1;
	}

	public int getCode() {
		int mark = tickMark;
		int result = code;
		int low = mark & 43;
		int mixed = -(-(mark ^ 43 | low));
		// Stores tickMark + 43 modulo 128 in tickCount; the code returned is unchanged.
		tickCount = (((low | mixed) << 1) - (mixed ^ low)) % 128;
		return result;
	}
}
