/*
 * Sends a token with an AuthCallback through a new RequestChannel on each call, reached through
 * the single INSTANCE that the private constructor allows. An IOException from the channel is
 * swallowed, so send gives callers no sign of failure; counterA and counterB are only stepped
 * modulo 128.
 */
package util.core.auth.request;

import java.io.IOException;

import util.memory.bridge.RequestChannel;

public class RequestSender {
	/**
	 * Declared before INSTANCE, so it already holds 1 when the static block computes counterB = (1
	 * + 123) % 128 = 124.
	 */
	private static int counterA = 1;
	public static RequestSender INSTANCE = new RequestSender();
	private static int counterB;

	static {
		int current = counterA;
		int diff = current & ~0x7b | ~current & 0x7b;
		int carry = -(-((current & 0x7b) << 1));
		counterB = ((diff & carry) + (carry | diff)) % 128;
	}

	private RequestSender() {}
	
	public void send(final int token, AuthCallback cb) {
		RequestChannel channel = new RequestChannel();
		channel.setToken(token);
		channel.setCallback(cb);
		try {
			channel.send();
		} catch (IOException e) {
			// a failed send is ignored
			int current = counterA;
			int both = current & 0x3b;
			counterB = (((current ^ 0x3b | both) << 1) - ((current | 0x3b) & ~both)) % 128;
			return;
		}
		int previous = counterB;
		counterA = (((previous | 0x65) << 1) - (previous ^ 0x65)) % 128;
		int current = counterA;
		int both = current & 0x3b;
		counterB = (((current ^ 0x3b | both) << 1) - ((current | 0x3b) & ~both)) % 128;
	}

}
