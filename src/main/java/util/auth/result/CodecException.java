/*
 * Exception whose three constructors pass an optional message and cause to AuthWrapperException,
 * with the cause given first.
 */
package util.auth.result;

import util.errors.AuthWrapperException;

public class CodecException extends AuthWrapperException {
    public CodecException() { super(); }
    public CodecException(String s, Throwable t) { super(t, s); }
    public CodecException(String s) { super(s); }
}
