/*
 * Defines an AuthWrapperException with three constructors (empty, message with format arguments,
 * and cause with message and arguments), each passing straight to the superclass.
 */
package util.api;

import util.errors.AuthWrapperException;

public class ValidationException extends AuthWrapperException {
    public ValidationException() {
    }

    public ValidationException(final String message, final Object... args) {
        super(message, args);
    }

    public ValidationException(final Throwable cause, final String message, final Object... args) {
        super(cause, message, args);
    }
}
