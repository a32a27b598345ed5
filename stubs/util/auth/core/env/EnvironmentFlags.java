// Stand-in for the token SDK's environment flag (util.auth.core.env.EnvironmentFlags): the call its caller makes; it is off.
package util.auth.core.env;

public final class EnvironmentFlags {
    public static boolean isEnabled() { return false; }
}
