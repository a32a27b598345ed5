/*
 * Groups an id, one or two ByteStreamPayload keys and a byte array of material, and wipes them
 * together. The single-payload constructor leaves secondary null, and wipe skips a null payload
 * before clearing material. Getters return the stored references. Every method steps two static
 * counters shared by all instances, each reduced modulo 128.
 */
package util.crypto.session;

import util.cipher.AuthUtils;
import util.cipher.ByteStreamPayload;

public class KeyBundle {

	// Counters driving the opaque branch checks below.
	private static int guardMark;
	private static int guardSeed = 1;

	/**
	 * All three are the caller's references, stored without copying, so wipe acts on the same
	 * objects the caller passed in.
	 */
	private final ByteStreamPayload primary;
	private final ByteStreamPayload secondary;
	private final byte[] material;
	private final int id;
	
	/**
	 * Single-payload form: shares becomes primary and secondary stays null, which getSecondary
	 * then returns.
	 */
	public KeyBundle(int id, ByteStreamPayload shares, byte[] material) {
		this.primary = shares;
		this.secondary = null;
		this.material = material;
		this.id = id;
	}
	
	public KeyBundle(int id, ByteStreamPayload key1, ByteStreamPayload key2, byte[] material) {
		this.primary = key1;
		this.secondary = key2;
		this.material = material;
		this.id = id;
	}
	
	/**
	 * Order is primary, secondary, then material; each payload is wiped only when non-null, so a
	 * bundle from the single-payload constructor never touches secondary.
	 */
	public void wipe() {
		int guardSeed = KeyBundle.guardSeed;
		guardMark = ((guardSeed & 0x11) + (guardSeed | 0x11)) % 128;
		ByteStreamPayload primary = this.primary;
		if (primary != null) {
			int next = ((guardSeed ^ 0x23 | guardSeed & 0x23) << 1) - (~guardSeed & 0x23 | guardSeed & ~0x23);
			guardMark = next % 128;
			if (next % 2 != 0) {
				primary.wipe();
				throw null;
			}
			primary.wipe();
		}
		ByteStreamPayload secondary = this.secondary;
		if (secondary != null) {
			int mark = guardMark;
			int flipped = mark ^ 0x7d;
			int carry = -(-((mark & 0x7d) << 1));
			int sum = (flipped & carry) + (carry | flipped);
			KeyBundle.guardSeed = sum % 128;
			if (sum % 2 == 0) {
				secondary.wipe();
				int trap = 18 / 0;
			} else {
				secondary.wipe();
			}
		}
		AuthUtils.clear(material);
		int step = guardMark + 27;
		KeyBundle.guardSeed = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
	}
	
	/**
	 * The arithmetic around the field read only updates the shared counters; the returned id is
	 * the stored value unchanged.
	 */
	public int getId() {
		int step = (guardMark + 67) % 128;
		guardSeed = step;
		int id = this.id;
		int next = (step ^ 0x52) + ((step & 0x52) << 1) - 1;
		guardMark = next % 128;
		if (next % 2 != 0) {
			int trap = 59 / 0;
		}
		return id;
	}
	
	/**
	 * Returns the stored reference, not a copy.
	 */
	public ByteStreamPayload getPrimary() {
		int mark = guardMark;
		int masked = mark & 0x2d;
		int merged = -(-(mark ^ 0x2d | masked));
		int seed = (((masked | merged) << 1) - (merged ^ masked)) % 128;
		guardSeed = seed;
		ByteStreamPayload primary = this.primary;
		int flipped = seed & ~0xb | ~seed & 0xb;
		int carry = -(-((seed & 0xb) << 1));
		guardMark = (((flipped | carry) << 1) - (flipped ^ carry)) % 128;
		return primary;
	}
	
	public ByteStreamPayload getSecondary() {
		int guardSeed = KeyBundle.guardSeed;
		int sum = (guardSeed ^ 0x10) + ((guardSeed & 0x10) << 1);
		int next = ~sum + (sum << 1);
		guardMark = next % 128;
		ByteStreamPayload ret;
		if (next % 2 != 0) {
			ret = secondary;
			int trap = 0 / 0;
		} else {
			ret = secondary;
		}
		int offset = (guardSeed ^ 0x52) + ((guardSeed & 0x52) << 1);
		int check = ~offset + (offset << 1);
		guardMark = check % 128;
		if (check % 2 != 0) {
			int trap = 62 / 0;
		}
		return ret;
	}
	
	public byte[] getMaterial() {
		int mark = guardMark;
		int flipped = mark & ~0x45 | ~mark & 0x45;
		int carry = (mark & 0x45) << 1;
		int sum = ((flipped | carry) << 1) - (flipped ^ carry);
		guardSeed = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		byte[] material = this.material;
		int masked = mark & 0x69;
		int merged = -(-(mark ^ 0x69 | masked));
		guardSeed = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
		return material;
	}
}
