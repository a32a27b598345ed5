/*
 * Receives the events of one authentication attempt: start, help and error messages with ids,
 * success with a session, failure and cancellation.
 */
package util.auth8;

public interface AuthCallback {
    void onAuthError(int errMsgId, CharSequence errString);

    void onAuthStarted(util.error3.AuthFailure af);

    void onAuthHelp(int helpMsgId, CharSequence helpString);

    void onAuthSucceeded(AuthStateListener result);

    void onAuthFailed();

    void onAuthCancelled();
}
