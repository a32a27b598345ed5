// Stand-in for the token SDK's OTP module base (util.auth.sdk.module.BaseAuthModule) that auth/client/AuthCodeClient extends: the fields and hooks it uses.
package util.auth.sdk.module;

import util.api.AuthConfig;
import util.app.auth.base.OtpBase;
import util.auth.sdk.engine.AuthEngine;
import util.auth.sdk.state.StateException;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.errors.AuthDenied;

public abstract class BaseAuthModule {
    protected Object moduleContext;
    protected AuthConfig moduleConfig;
    protected OtpBase policy;
    protected AuthEngine engine;

    protected BaseAuthModule(AuthConfig config, OtpBase policy) {}

    public abstract void initSigner();

    public abstract void ensureInitialized() throws AuthDenied, AuthCancelledException, AuthCallbackException, StateException;
}
