/*
 * Receives a PIN through a PinEntryListener callback on one thread and hands it to another.
 * onPinEntered stores a clone of the credential and releases the semaphore. onPinEntryCancelled
 * wipes any stored PIN and releases it too, so a thread blocked in acquire wakes on either
 * outcome. getPin then returns a copy of the stored PIN, or null if none was ever stored, and
 * clearPin wipes it. Each method steps two static counters shared across instances.
 */
package util.crypto.session;

import java.util.concurrent.Semaphore;

import util.crypto.auth.pin.PinData;
import util.cipher.AuthUtils;
import util.provisioning.PinEntryListener;
import util.security.Credential;

/**
 * A utility class for sharing a PIN between two threads.  
 * The PIN can be accessed from the other thread, and a semaphore can be used as a trigger 
 * for the thread to wait on.
 *
 */
class PinWaiter implements PinEntryListener {

	// Counters driving the opaque branch checks below.
	private static int guardMark = 1;
	private static int guardSeed;

	/**
	 * Holds this object's own clone rather than the caller's credential.
	 */
	private PinData pin;
	private final Semaphore semaphore;

	/**
	 * Without a semaphore, releaseWaiter skips the release and no thread is woken.
	 */
	PinWaiter() {
		this.semaphore = null;
	}
	
	PinWaiter(Semaphore semaphore) {
		this.semaphore = semaphore;
	}
	
	private void releaseWaiter() {
		int guardSeed = PinWaiter.guardSeed;
		int sum = -2 - ~(guardSeed + 58);
		guardMark = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		Semaphore semaphore = this.semaphore;
		// One permit per callback; a thread waiting in acquire proceeds once the PIN arrives or
		// entry is cancelled.
		if (semaphore != null) {
			int flipped = guardSeed & ~0x1b | ~guardSeed & 0x1b;
			int carry = (guardSeed & 0x1b) << 1;
			guardMark = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
			semaphore.release();
			int mark = guardMark;
			int masked = mark & 0x6f;
			PinWaiter.guardSeed = (masked + (mark ^ 0x6f | masked)) % 128;
		}
		int seed = PinWaiter.guardSeed;
		int next = ((seed | 0x25) << 1) - (seed ^ 0x25);
		guardMark = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}
	
	@Override
	public void onPinEntered(Credential pin) {
		int sum = guardSeed + 81;
		guardMark = sum % 128;
		if (sum % 2 == 0) {
			Object[] args = new Object[0];
			args[0] = pin;
			AuthUtils.check(args);
		} else {
			AuthUtils.check(new Object[]{});
		}
		// Stored before releaseWaiter so the woken thread finds the PIN when it calls getPin; a
		// credential that is not a PinData fails the cast.
		this.pin = (PinData) pin.clone();
		releaseWaiter();
	}

	@Override
	public void onPinEntryCancelled() {
		guardMark = (guardSeed + 11) % 128;
		// The stored PIN is wiped before the waiter is released; the pin field is not reset to
		// null.
		clearPin();
		releaseWaiter();
		int mark = guardMark;
		guardSeed = (((mark | 0x33) << 1) - (mark ^ 0x33)) % 128;
	}

	/**
	 * Returns the result of copy() on the stored PIN, or null when the field was never set.
	 */
	PinData getPin() {
		int guardSeed = PinWaiter.guardSeed;
		int doubled = (guardSeed ^ 0x49 | guardSeed & 0x49) << 1;
		int negated = -(~guardSeed & 0x49 | guardSeed & ~0x49);
		int sum = (doubled & negated) + (negated | doubled);
		int mark = sum % 128;
		guardMark = mark;
		PinData result;
		found: {
			int current;
			if (sum % 2 == 0) {
				PinData pin = this.pin;
				int trap = 28 / 0;
				if (pin != null) {
					result = this.pin.copy();
					current = guardMark;
					PinWaiter.guardSeed = (((current | 0x24) << 1) - (current ^ 0x24) - 1) % 128;
					break found;
				}
			} else if (this.pin != null) {
				result = this.pin.copy();
				current = guardMark;
				PinWaiter.guardSeed = (((current | 0x24) << 1) - (current ^ 0x24) - 1) % 128;
				break found;
			}
			int doubledMark = (mark ^ 0x53 | mark & 0x53) << 1;
			int negatedMark = -(~mark & 0x53 | mark & ~0x53);
			PinWaiter.guardSeed = ((doubledMark & negatedMark) + (negatedMark | doubledMark)) % 128;
			result = null;
		}
		int seed = PinWaiter.guardSeed;
		int masked = seed & 0x6b;
		int next = ((seed | 0x6b) & ~masked) + (masked << 1);
		guardMark = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return result;
	}
	
	/**
	 * Wipes the stored PIN if present but leaves the field pointing at it.
	 */
	public void clearPin() {
		int guardSeed = PinWaiter.guardSeed;
		int masked = guardSeed & 0x5f;
		int sum = masked - ~-(-(guardSeed ^ 0x5f | masked)) - 1;
		guardMark = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		PinData pin = this.pin;
		if (pin != null) {
			pin.wipe();
			int seed = PinWaiter.guardSeed;
			guardMark = ((seed ^ 0x59) + ((seed & 0x59) << 1)) % 128;
		}
		int mark = guardMark;
		int next = ((mark | 0x1a) << 1) - (mark ^ 0x1a) - 1;
		PinWaiter.guardSeed = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}
}
