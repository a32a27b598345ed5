// Stand-in for the token SDK's native signing library (util.auth.bridge.AuthClient): the calls its callers make; it reaches no library.
package util.auth.bridge;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

public interface AuthClient {
    AuthClient INSTANCE = new AuthClient() {};

    default int sign(Pointer handle, Pointer context, byte[] method, byte[] params, int[] params2, byte[] payload,
            int[] offsets, int count, byte[] result, int[] resultSizes) { return 0; }
    default int open(Object options, PointerByReference ref) { return 0; }
    default int derive(Pointer handle, Pointer context, byte[] result, int[] resultSizes) { return 0; }
}
