/*
 * Exception that carries an AuthType beside the fixed codes and formatted message it passes to
 * CodedException; each shorter constructor chains into the four-argument one.
 */
package util.security;

import java.util.Locale;

import util.error.CodedException;

public class AuthException extends CodedException {
    /**
     * Transient, so it is not serialized, and a deserialized instance reports a null type.
     */
    private final transient AuthType  type;

    public AuthException( final AuthType type ) {
        this( type, "" );
    }

    public AuthException( final AuthType type, final String formatMessage,
        final Object... args ) {
        this( type, null, formatMessage, args );
    }

    public AuthException( final AuthType type, final Throwable cause,
        final String formatMessage, final Object... args ) {
        // Formats with Locale.US so numbers in the message do not follow the device locale; the
        // cause, null or not, goes to CodedException as given.
        super(
            1000,
            3002,
            String.format(
                Locale.US,
                formatMessage,
                args ),
            cause );

        this.type = type;
    }

    public AuthType getType() {
        return this.type;
    }
}
