/*
 * Protocol exception for an authentication result: it passes the reason and message up, boxes the
 * int argument into a one-element array, and can carry a settable inner exception.
 */
package util.auth8;

public class AuthResultException extends	util.auth11.AuthProtocolException {
    private Exception cause = null;

    public AuthResultException(int arg_, int reason_, String message_) {
        super(reason_, message_, new Object[] { arg_ });
    }


    public Exception getInnerException() {
        return cause;
    }

    public void setInnerException(Exception cause) {
        this.cause = cause;
    }
}
