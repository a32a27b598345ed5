// Stand-in for the token SDK's biometric prompt session (util.sdk.auth.prompt.PromptSession): the constructor its caller
// uses; it prompts for nothing.
package util.sdk.auth.prompt;

import android.os.CancellationSignal;

import util.auth11.AuthCallbackWrapper;
import util.auth8.AuthCallback;
import util.auth8.AuthenticatorBase;
import util.auth8.FingerprintAuthManager;

public class PromptSession extends AuthenticatorBase {
    public PromptSession(FingerprintAuthManager manager) {}

    @Override
    public void authenticateUser(AuthCallbackWrapper wrapper, String title, String subTitle, String description,
            String cancelButtonText, CancellationSignal signal, AuthCallback callback) {}
}
