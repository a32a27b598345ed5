package util.data;

public interface Wipeable {
	/**
	 * Erases the data held by this object.
	 */
	void wipe();

	/**
	 * @return a new instance with the same content as this one.
	 */
	Wipeable copy();

	@Override
	boolean equals(Object object);

	@Override
	int hashCode();
}
