// Stand-in for the token SDK's platform check (util.sdk.auth.platform.Interpreter): the call its caller makes; it checks nothing.
package util.sdk.auth.platform;

public final class Interpreter {
    public static void checkPlatform(Object context, String feature) {}
}
