// Stands in for the token SDK's coded exception (base of util.security.AuthException): a domain and a code beside the message.
package util.error;

public class CodedException extends Exception {
    private final int domain;
    private final int code;

    public CodedException(int domain, int code, String message, Throwable cause) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }
}
