// Stand-in for the token SDK's client session of the native bridge (util.app.auth.bridge.BridgeSession): the member its callers use.
package util.app.auth.bridge;

public class BridgeSession {
    public Object nativeOptions() { return null; }
}
