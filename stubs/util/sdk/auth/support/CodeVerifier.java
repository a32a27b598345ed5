// Stand-in for the token SDK's code check (util.sdk.auth.support.CodeVerifier): the call its caller makes; it passes nothing.
package util.sdk.auth.support;

public final class CodeVerifier {
    public static boolean verify(int code) { return false; }
}
