// Stand-in for the token SDK's native handle releaser (util.auth.bridge.NativeReleaser): it releases nothing.
package util.auth.bridge;

import com.sun.jna.Pointer;

public interface NativeReleaser {
    NativeReleaser INSTANCE = new NativeReleaser() {};

    default void release(Pointer handle) {}
}
