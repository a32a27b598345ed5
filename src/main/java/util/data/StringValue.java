package util.data;

public interface StringValue extends ByteSequence {
    /**
     * Appends the contents of another string value to this one.
     *
     * @param other the other string value.
     * @return the resulting string value.
     */
    StringValue append(StringValue other);

    /**
     * @return a copy of this string value.
     */
    @Override
    StringValue copy();

    /**
     * @return the number of characters in this string.
     */
    int stringLength();

    /**
     * @return a Java String representing this string value.
     */
    @Override
    String toString();
}
