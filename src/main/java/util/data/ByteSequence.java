package util.data;

public interface ByteSequence extends Wipeable {
	/**
	 * @return a copy of this sequence.
	 */
	@Override
	ByteSequence copy();

	/**
	 * @return the length of this sequence.
	 */
	int length();

	/**
	 * @return the bytes of this sequence.
	 */
	byte[] toByteArray();
}
