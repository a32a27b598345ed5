// Stands in for the token SDK's parse failure (thrown by util.auth9.Parser when a frame or its MSP data can't be read), not in the tree.
package util.errors;

public class ParseException extends AuthWrapperException {
    public ParseException(String format, Object... args) { super(format, args); }
}
