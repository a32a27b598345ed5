/*
 * Immutable holder of a result's code, domain, message, exception and user-info map, exposed
 * through the Result interface. Every accessor also rewrites at least one of two static counters
 * shared by all instances, using bit arithmetic reduced mod 128. Several accessors throw when the
 * counter they just computed has a given parity, so whether a call returns depends on earlier
 * accessor calls on any instance. isFailed calls isSucceeded and inverts its answer, and
 * isSucceeded reports true only for a zero code.
 */
package util.auth.result;

import java.util.Map;
import java.util.Set;

import util.base.Result;

public class AuthResult implements Result {

	private final int code;
	private final int domain;
	private final String message;
	/**
	 * Stored as given; getUserInfo and getUserInfoKeys dereference it directly, so a null map
	 * makes both throw NullPointerException.
	 */
	private final Map<String, Object> userInfo;
	private final Exception exception;

	// static state counters, updated on every call
	private static int stateDomain = 1, stateMode;

	public AuthResult(int code, int domain, String msg, Exception e,
			Map<String, Object> userInfo) {
		super();
		this.code = code;
		this.domain = domain;
		this.message = msg;
		this.userInfo = userInfo;
		this.exception = e;
	}

	@Override
	public int getCode() {
		int current = stateDomain;
		int value = code;
		int low = current & 0x63;
		int high = current ^ 0x63 | low;
		// sum always equals stateDomain + 99. With the initial 1, low is 1, high is 99 and sum is
		// 100, so stateMode becomes 100 and, the sum being even, the code is returned.
		int sum = (low & high) + (high | low);
		stateMode = sum % 128;
		if (sum % 2 != 0) {
			throw null;
		}
		return value;
	}

	@Override
	public int getDomain() {
		int current = stateDomain;
		int low = current & 0x3f;
		// Reduces to (stateDomain + 63) % 128; stateDomain then becomes that mode plus 119,
		// because ~x + 2x equals x - 1.
		int mode = stateMode = (((current | 0x3f) & ~low) + (low << 1)) % 128;
		int val = domain;
		int next = mode + 120;
		stateDomain = (~next + (next << 1)) % 128;
		return val;
	}

	@Override
	public Exception getException() {
		int current = stateMode;
		Exception val = exception;
		int mixed = current ^ 0x5d;
		int carry = -(-((current & 0x5d) << 1));
		stateDomain = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
		return val;
	}

	@Override
	public String getMessage() {
		int current = stateMode;
		// Reduces to stateMode + 39, so the message is returned only when that sum is odd.
		int sum = ((current | 0x27) << 1) - (~current & 0x27 | current & ~0x27);
		stateDomain = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		return message;
	}

	@Override
	public Object getUserInfo(String key) {
		int cur = stateDomain;
		int low = cur & 0x49;
		int high = -(-(cur | 0x49));
		stateMode = ((low ^ high) + ((high & low) << 1)) % 128;
		Object value = userInfo.get(key);
		int next = stateDomain;
		// sum is stateDomain + 32 and result one less, so stateMode ends as (stateDomain + 31) %
		// 128 and the value is returned only when that is even.
		int sum = (next & 0x20) + (next | 0x20);
		int result = ~sum + (sum << 1);
		stateMode = result % 128;
		if (result % 2 != 0) {
			throw null;
		}
		return value;
	}

	@Override
	public Set<String> getUserInfoKeys() {
		stateMode = (stateDomain + 117) % 128;
		Set<String> keys = userInfo.keySet();
		int cur = stateDomain;
		int low = cur & 0x4f;
		stateMode = (((cur | 0x4f) & ~low) + (low << 1)) % 128;
		return keys;
	}

	@Override
	public boolean isFailed() {
		int current = stateMode;
		int low = current & 0x7d;
		int high = current | 0x7d;
		boolean tp = true;
		int sum = (low ^ high) + ((high & low) << 1);
		stateDomain = sum % 128;
		if (sum % 2 == 0) {
			isSucceeded();
			throw null;
		}

		// tp stays true only when isSucceeded returns false; otherwise it is cleared and stateMode
		// moves to stateDomain + 29.
		if (!isSucceeded()) {
			int mode = stateMode;
			int modeLow = mode & 0x1b;
			int modeHigh = mode | 0x1b;
			stateDomain = ((modeLow ^ modeHigh) + ((modeHigh & modeLow) << 1)) % 128;
		} else {
			int dom = stateDomain;
			int mixed = dom ^ 0x1d;
			int doubled = (dom & 0x1d | mixed) << 1;
			int negated = -mixed;
			stateMode = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
			tp = false;
		}

		stateMode = (stateDomain + 49) % 128;
		return tp;

	}

	@Override
	public boolean isSucceeded() {
		int mode = stateMode;
		int shifted = mode + 78;
		boolean pul = true;
		int next = ~shifted + (shifted << 1);
		int dom = next % 128;
		stateDomain = dom;
		if (next % 2 == 0) {
			throw null;
		}

		// Only a zero code reports success; any other code clears pul and sets stateMode to
		// stateDomain + 71.
		if (code == 0) {
			stateDomain = (mode + 65) % 128;
			int low = mode & 0x23;
			int high = -(-(mode | 0x23));
			stateDomain = ((low ^ high) + ((high & low) << 1)) % 128;
		} else {
			int doubled = (dom ^ 0x47 | dom & 0x47) << 1;
			int negated = -(~dom & 0x47 | dom & ~0x47);
			stateMode = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
			pul = false;
		}

		int daz = stateMode + 55;
		stateDomain = daz % 128;
		if (daz % 2 == 0) {
			throw null;
		}
		return pul;
	}

}
