// Stand-in for the token SDK's native library bridge (util.app.auth.natives.NativeBridge): the calls its callers make; it loads nothing.
package util.app.auth.natives;

public final class NativeBridge {
    private NativeBridge() {}

    public static void initialize() {}
    public static void configure(String value) {}
}
