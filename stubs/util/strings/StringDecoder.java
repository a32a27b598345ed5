// Stand-in for the token SDK's native result-code check (util.strings.StringDecoder): it checks nothing.
package util.strings;

import util.app.auth.failure.AuthRejected;
import util.app.auth.failure.AuthTimeout;
import util.app.auth.runtime.AuthRuntimeFailure;
import util.error3.AuthFailure;

public final class StringDecoder {
    private StringDecoder() {}

    public static boolean check(int code) throws AuthRejected, AuthRuntimeFailure, AuthTimeout, AuthFailure { return true; }
}
