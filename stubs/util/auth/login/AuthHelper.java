// Stand-in for the token SDK's configuration loading helper (util.auth.login.AuthHelper): the calls its callers make; it resolves nothing.
package util.auth.login;

import android.content.Context;

public final class AuthHelper {
    private AuthHelper() {}

    public static void prepare(int id) {}
    public static void checkFlags(int flags) {}
    public static String resolve(Context context, String name) { return null; }
}
