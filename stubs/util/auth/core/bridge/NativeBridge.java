// Stand-in for the token SDK's native library bridge (util.auth.core.bridge.NativeBridge): the calls its callers make; it loads nothing.
package util.auth.core.bridge;

public final class NativeBridge {
    private NativeBridge() {}

    public static void load(String name) {}
    public static byte[] readBytes(String name) { return null; }
    public static void unload() {}
}
