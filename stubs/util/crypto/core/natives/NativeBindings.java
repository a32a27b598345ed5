// Stand-in for the token SDK's native library binding (util.crypto.core.natives.NativeBindings), called by crypto.engine.NativeHandle.
package util.crypto.core.natives;

import com.sun.jna.Pointer;

public class NativeBindings {
    public static final NativeBindings instance = new NativeBindings();

    public int disconnect(Pointer pointer) { return 0; }
    public int release(Pointer pointer) { return 0; }
}
