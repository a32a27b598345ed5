package util.auth11;

/**
 * Managed memory, which allows to wipe the memory immediately, e.g. to wipe cryptographic keys when they are not
 * needed anymore.
 *
 */
public interface Wipeable {

	/**
	 * Wipes the memory used for this object.
	 */
	void wipe();
}
