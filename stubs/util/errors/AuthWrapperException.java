// Stands in for the token SDK's base exception (a message format with its arguments and an optional cause),
// which is not in the tree; its subclasses and callers name it under several packages.
package util.errors;

public class AuthWrapperException extends Exception {
    public AuthWrapperException() { super(); }
    public AuthWrapperException(String format, Object... args) { super(args.length == 0 ? format : String.format(format, args)); }
    public AuthWrapperException(Throwable cause, String format, Object... args) { super(args.length == 0 ? format : String.format(format, args), cause); }
}
