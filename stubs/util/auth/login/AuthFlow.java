// Stand-in for the token SDK's configuration loading flow (util.auth.login.AuthFlow): it loads nothing.
package util.auth.login;

import android.content.Context;

import java.io.InputStream;

public class AuthFlow {
    public Object authenticate(Context context, int id, InputStream stream) { return null; }
}
