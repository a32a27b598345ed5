// Stand-in for the token SDK's client logger (util.auth.client.common.AuthLogger): it logs nothing.
package util.auth.client.common;

public final class AuthLogger {
    private AuthLogger() {}

    public static void log(String tag, String message) {}
}
