// Stands in for the token SDK's parse failure (declared by util.auth9.Parser when a frame or its MSP data can't be read), not in the tree; nothing here constructs it.
package util.errors;

public class ParseException extends AuthWrapperException {
}
