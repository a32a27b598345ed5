/*
 * Abstract entry point that runs one user authentication with prompt texts, a cancellation signal
 * and a callback for its events.
 */
package util.auth8;

import android.os.CancellationSignal;

import util.auth11.AuthCallbackWrapper;

public abstract class AuthenticatorBase {

   public abstract void authenticateUser(AuthCallbackWrapper authCallbackWrapper, String title, String subTitle, String description, String cancelButtonText, CancellationSignal signal, AuthCallback 	callback);

}
