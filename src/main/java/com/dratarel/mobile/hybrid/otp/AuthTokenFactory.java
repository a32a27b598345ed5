/*
 * Builds the AuthToken implementation named by the setting_auth_token_class string resource
 * through reflection, calls init on it and returns it; on any failure it logs and returns null.
 */
package com.dratarel.mobile.hybrid.otp;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;

public class AuthTokenFactory {
    public AuthToken createAuthToken(HalApplication halApplication) {
        String classNameFQE = halApplication.getResources().getString(R.string.setting_auth_token_class);
        AuthToken authTokenAPI = null;
        try {
            // newInstance needs a public no-argument constructor; a class not implementing
            // AuthToken fails the cast, which the catch below also handles.
            authTokenAPI = (AuthToken) Class.forName(classNameFQE).newInstance();
            authTokenAPI.init(halApplication);
        } catch (Exception e) {
            AppLogger.logException(e);
            AppLogger.logInfo("ERROR creating new instance of " + classNameFQE + " authorization token.");
            return null;
        }
        return authTokenAPI;
    }
}
