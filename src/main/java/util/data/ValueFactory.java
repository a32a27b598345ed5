package util.data;

public interface ValueFactory {

	/**
	 * Creates a string value from the given string.
	 *
	 * @param string the string to create a value from.
	 * @return the created string value.
	 */
	StringValue fromString(String string);

	/**
	 * Creates a string value from the given string using the given character set name.
	 *
	 * @param string  the string to create a value from.
	 * @param charset the name of the character set.
	 * @return the created string value.
	 */
	StringValue fromString(String string, String charset);

	/**
	 * Creates a byte sequence from the given value.
	 *
	 * @param value the bytes to create a sequence from.
	 * @param copy  whether the bytes are copied.
	 * @return the created sequence.
	 */
	ByteSequence createByteArray(byte[] value, boolean copy);

	/**
	 * Creates a string value from the given byte array.
	 *
	 * @param value the bytes to create a string value from.
	 * @param copy  whether the bytes are copied.
	 * @return the created string value
	 */
	StringValue fromByteArray(byte[] value, boolean copy);
}
