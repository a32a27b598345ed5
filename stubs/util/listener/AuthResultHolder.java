// Stand-in for the token SDK's biometric result sink (util.listener.AuthResultHolder): the callbacks its caller makes.
package util.listener;

import util.core.auth.session.AuthSession;
import util.error3.AuthFailure;

public interface AuthResultHolder {
    void onStarted();
    void onError(int code, CharSequence message);
    void onFailed();
    void onHelp(int code, CharSequence message);
    void onSucceeded();
    void onSessionReady(AuthSession session) throws AuthFailure;
    void onFailure(AuthFailure failure);
}
