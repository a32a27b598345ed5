/*
 * Exception carrying an integer code beside its message; getCode returns that code and, as a side
 * effect, advances two static counters shared by all instances.
 */
package util.auth.result;

import util.errors.AuthWrapperException;

public class ServiceException extends AuthWrapperException {

	private static int stateA = 1, stateB;
	private final int code;

	public ServiceException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		int hye = stateB;
		int tp = ((hye | 6) << 1) - (hye ^ 6);
		stateA = (~tp + tp * 2) % 128;
		int code = this.code;
		stateB = ((stateA & 55) - ~(stateA | 55) - 1) % 128;
		return code;
	}
}
