/*
 * Holds a version number, optional lists of key and value byte arrays, and a seed, and keeps its
 * own copies of every array. The constructor and both list getters clone each array, so edits to a
 * caller's arrays never reach the stored bytes. wipe() passes each stored array to AuthUtils.wipe,
 * then clears the lists and drops the seed.
 */
package util.crypto6;

import java.util.ArrayList;
import java.util.List;

import util.cipher.AuthUtils;

public class KeyMaterial {
	private List<byte[]> keys = null;
	private List<byte[]> values = null;
	private byte[] seed = null;
	private int version;

	public KeyMaterial(int version, List<byte[]> keys, List<byte[]> values, byte[] seed) {
		this.version = version;
		// A null list and an empty list both leave the field null, so the matching getter then
		// returns null, not an empty list.
		if (keys != null && keys.size() > 0) {
			this.keys = new ArrayList<>();
			for (byte[] key : keys) {
				this.keys.add(key.clone());
			}
		}
		if (values != null && values.size() > 0) {
			this.values = new ArrayList<>();
			for (byte[] value : values) {
				this.values.add(value.clone());
			}
		}
		if (seed != null) {
			this.seed = seed.clone();
		}
	}
	public List<byte[]> getKeys() {
		List<byte[]> k = null;
		if (keys != null) {
			k = new ArrayList<byte[]>();
			for (byte[] key : keys) {
				k.add(key.clone());
			}
		}
		
		return k;
	}
	public List<byte[]> getValues() {
		List<byte[]> v = null;
		if (values != null) {
			v = new ArrayList<byte[]>();
			for (byte[] value : values) {
				v.add(value.clone());
			}
		}
		
		return v;
	}
	public byte[] getSeed() {
		return seed.clone();
	}
	public int getVersion() {
		return version;
	}
	public void wipe() {
		if (keys != null) {
			for (byte[] key : keys) {
				AuthUtils.wipe(key);
			}
			keys.clear();
		}
		if (values != null) {
			for (byte[] value : values) {
				AuthUtils.wipe(value);
			}
			values.clear();
		}
		AuthUtils.wipe(seed);
		seed = null;
	}
}
