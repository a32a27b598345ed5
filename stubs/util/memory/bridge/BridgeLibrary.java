// Stand-in for the token SDK's native library binding (util.memory.bridge.BridgeLibrary), called by memory.bridge.NativeBridge and NativeHandle3.
package util.memory.bridge;

import com.sun.jna.Memory;

public class BridgeLibrary {
    public static final BridgeLibrary INSTANCE = new BridgeLibrary();

    public int _Gss9mxWU1kt9xrB3TEiXPi8GQcwnTEw4K(Memory packed, Memory key) { return 0; }
    public int AuthMode(Memory derived, Memory value, Memory mode) { return 0; }
}
